/*
 * Loads operating-data reports by joining a fixed INSERT prefix with value text that
 * TextUtil.parseText2SQL builds from a file. Every method parses the file and returns false with a
 * debug log when the parse gives null. Otherwise it appends the text to its prefix and passes the
 * whole statement to BaseDao.insertData, returning true once that call comes back. The station
 * distribution and records loads also take a count, and only a count of 1 picks a prefix that
 * empties the table first. Nothing here checks for rows already present.
 */
package com.welnobex.tool.dao.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.OperatingDataDao;
import com.welnobex.tool.util.TextUtil;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 运营数据指标实现
 *
 */
public class OperatingDataDaoImpl implements OperatingDataDao {
	private static Logger log = Logger.getLogger(OperatingDataDaoImpl.class);


    /**
     * 基站日指标 
     * 1）县城站点总数
     * 2）日新增站点数
     * 3）县城覆盖用户数 
    */ 
   static String STATION_INFO_DAILY = "INSERT INTO area_station_dupdate (date, area_id, total_station,total_station_restore,new_station,new_station_restore,cover_users,cover_users_restore,cover_records,cover_records_restore) VALUES ";
   
   /**
    * 基站月指标
    */
   static String STATION_INFO_MONTHLY = "INSERT INTO area_station_mupdate (year,month, area_id, total_station,total_station_restore,new_station,new_station_restore,cover_users,cover_users_restore,cover_records,cover_records_restore) VALUES ";
   
   /**
    * 基站季度指标 
    */
   static String STATION_INFO_QUARTERLY = "INSERT INTO area_station_qupdate (year,quarter, area_id, total_station,total_station_restore,new_station,new_station_restore,cover_users,cover_users_restore,cover_records,cover_records_restore) VALUES ";
   
   /**
    * 用户轨迹小时指标
    * 1）用户轨迹小时
   */
   static String USER_TRIP_HOURLY = "INSERT INTO user_htrip (date,area_id,circle_id,time,total_user_count,user_count,new_user_num,total_flow,average_flow) VALUES";
   
   /**
    * 用户轨迹日指标
   */
    static String USER_TRIP_DAILY = "INSERT INTO user_dtrip (date, area_id, circles_id, deadline_users_num, users_num,add_num,total_flow,average_flow,circle_averstay_time,station_averstay_time) VALUES ";
   
   
   /**
    * 用户轨迹月指标 
   */
   static String USER_TRIP_MONTHLY = "INSERT INTO user_mtrip (year,month, area_id, circles_id, users_num,add_num,users_match_num,add_match_num,total_flow,average_flow,area_averstay_time) VALUES ";
   
   /**
    * Each value tuple from the file must supply nine values in this order, from date through
    * card_id.
    */
   static String USER_EACH_DAILY = "INSERT INTO user_each (date,imsi,iccid,area_id,online_time,used_flow,peak_flow,used_day,card_id) VALUES ";
   
   // 首次写入时先清空表
   static String STATION_DISTRIBUTION_1 = "TRUNCATE TABLE station;" + "INSERT INTO station (station_id,area_id,lng,lat,date) VALUES ";
   
   /**
    * Plain append, used for every count other than 1.
    */
   static String STATION_DISTRIBUTION = "INSERT INTO station (station_id,area_id,lng,lat,date) VALUES ";
   
   /**
    * Two statements joined by a semicolon, TRUNCATE then INSERT, sent together in one
    * executeUpdate, so the table is emptied before the new rows go in.
    */
   static String STATION_RECORDS_1 = "TRUNCATE TABLE station_records;" + "INSERT INTO station_records (date, area_id, lng,lat,records) VALUES ";  
   
   static String STATION_RECORDS = "INSERT INTO station_records (date,area_id, lng,lat,records) VALUES ";  
   
   /**
    * Five values per tuple, keyed by year and month rather than by a date.
    */
   static String NEW_MSTATION = "INSERT INTO new_mstation (year, month, area_id, lng,lat) VALUES ";
   

   
   
	@Override
	public boolean insertStationReportDay(String filePath) throws IOException {
        String sql;
        // parseText2SQL supplies everything after VALUES; the prefix fixes ten columns, so each
        // tuple it yields must carry ten values.
        String suffix = TextUtil.parseText2SQL(filePath);

		// A null result inserts nothing, and false tells the caller the file gave no rows.
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = STATION_INFO_DAILY + suffix;
		}
		
		// insertData either returns or throws, so reaching the next line means the insert went
		// through.
		BaseDao.insertData(sql);// 插入数据
		
		return true;

	}
	
	@Override
	public boolean insertStationReportMonth(String filePath) throws IOException {
       String sql;
       // Year and month replace date here, giving eleven values per tuple.
       String suffix = TextUtil.parseText2SQL(filePath);

		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = STATION_INFO_MONTHLY + suffix;
		}

		BaseDao.insertData(sql);// 插入数据
		return true;
	}

	@Override
	public boolean insertStationReportQuarter(String filePath) throws IOException {
		
       String sql;
       // Year and quarter replace date, giving eleven values per tuple.
       String suffix = TextUtil.parseText2SQL(filePath);
        
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = STATION_INFO_QUARTERLY + suffix;
		}

		BaseDao.insertData(sql);// 插入数据

		return true;
	}

	@Override
	public boolean insertUserReportHour(String filePath) throws IOException {

       String sql;
       // Nine values per tuple, with circle_id and time following area_id.
       String suffix = TextUtil.parseText2SQL(filePath);
       if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
       } else {
			sql = USER_TRIP_HOURLY + suffix;
      }

      BaseDao.insertData(sql);// 插入数据
      return true;
	}

	@Override
	public boolean insertUserReportDay(String filePath) throws IOException {
	   String sql;
       // Ten values per tuple, ending with the two average stay times.
       String suffix = TextUtil.parseText2SQL(filePath);
       
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = USER_TRIP_DAILY + suffix;
		}

		BaseDao.insertData(sql);// 插入数据
		
		return true;
	}

	@Override
	public boolean insertUserReportMonth(String filePath) throws IOException {
	   
       String sql;
       // Eleven values per tuple, from year and month through area_averstay_time.
       String suffix = TextUtil.parseText2SQL(filePath);
       
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = USER_TRIP_MONTHLY + suffix;
		}
		BaseDao.insertData(sql);// 插入数据
		
		return true;
	}

	
	@Override
	public boolean insertStationDistribution(String filePath,int count) throws IOException {
	    String sql;
	    String suffix = TextUtil.parseText2SQL(filePath);
        
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			// Example: counts 1, 2 and 3 for three files leave station holding just those files'
			// rows. If the first call passes 0 or 2, the older rows are kept.
			if(count == 1){
				sql = STATION_DISTRIBUTION_1 + suffix;	
			}else{
				sql = STATION_DISTRIBUTION + suffix;	
			}
		}  
		BaseDao.insertData(sql);// 插入数据
		
		return true;
	}
	
	@Override
	public boolean insertStationRecords(String filePath,int count) throws IOException {
		 
	    String sql;
	    String suffix = TextUtil.parseText2SQL(filePath);
        
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			// Same count rule as the distribution load, applied to station_records.
			if(count == 1){
				sql = STATION_RECORDS_1 + suffix;	
			}else{
				sql = STATION_RECORDS + suffix;	
			}
		}
		
		BaseDao.insertData(sql);// 插入数据
		
		return true;
	}

	@Override
	public boolean insertNewMStation(String filePath) throws IOException {
		
		 
       String sql;
       // Five values per tuple: year, month, area_id, lng, lat.
       String suffix = TextUtil.parseText2SQL(filePath);
        
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			 sql = NEW_MSTATION + suffix;		
		}

		BaseDao.insertData(sql);// 插入数据
		
		return true;
	}
	
	@Override
	public boolean insertUserEachDay(String filePath) throws IOException {
		String sql; 
	    String suffix = TextUtil.parseText2SQL(filePath);
        
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = USER_EACH_DAILY + suffix;			
		}

		BaseDao.insertData(sql);// 插入数据
		
		return true;
	}
	

}
