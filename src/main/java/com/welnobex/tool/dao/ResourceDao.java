package com.welnobex.tool.dao;

import java.io.IOException;

public interface ResourceDao {
    
	/**
     * 资源情况-日指标 
     * 1）城区流量合计 
     * 
     * @throws IOException
    */
	boolean insertResourceReportDay(String filePath) throws IOException;
	
    /**
     * 资源情况-月指标 
     * 1）城区流量合计 
     * 
     * @throws IOException 
    */
	boolean insertResourceReportMonth(String filePath) throws IOException;
 
    /**
     * 资源情况-年指标 
     * 1）城区流量合计 
     * 
     * @throws IOException
    */
	boolean insertResourceReportYear(String filePath) throws IOException;

}
