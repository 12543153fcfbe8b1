/*
 * Declares the operating-data loads. Each method takes a file path, turns its text into rows for
 * one report table and returns whether anything was inserted. The extra count on the station
 * distribution and records loads lets a caller mark the first file of a run.
 */
package com.welnobex.tool.dao;

import java.io.IOException;

public interface OperatingDataDao {
    
	/**
	 * 基站日指标 
	 * 1）县城站点总数(含恢复)
	 * 2）日新增站点数(含恢复)
	 * 3）县城覆盖用户数(含恢复)
	 * 4) 有效数据量(含恢复)
	 * 
	 * @throws IOException
	 */
	boolean insertStationReportDay(String filePath) throws IOException;
   
   boolean insertStationReportMonth(String filePath) throws IOException;
   
   boolean insertStationReportQuarter(String filePath) throws IOException;
   
   boolean insertUserReportHour(String filePath) throws IOException;
  
   boolean insertUserReportDay(String filePath) throws IOException;
   
   boolean insertUserReportMonth(String filePath) throws IOException;
   
   boolean insertStationDistribution(String filePath,int count) throws IOException;
   
   boolean insertStationRecords(String filePath,int count) throws IOException;
   
   boolean insertNewMStation(String filePath) throws IOException;
   
   // 总图新增的用户数据
   boolean insertUserEachDay(String path)throws IOException;

}
