package com.welnobex.tool.dao;

import java.io.IOException;

/**
 * 指标接口
 *
 */
public interface OperationDao {
	
    /**
     * 运营情况-日指标 
     * 
     * @throws IOException
    */
    boolean insertOperationReportDay(String filePath) throws IOException;
    
    /**
     * 运营情况-月指标 
     * 
     * @throws IOException
    */
    boolean insertOperationReportMonth(String filePath) throws IOException;
    
    /**
     * 运营情况-年指标 
     * 
     * @throws IOException
    */
    boolean insertOperationReportYear(String filePath) throws IOException;
}
