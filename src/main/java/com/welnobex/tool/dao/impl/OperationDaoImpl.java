/*
 * Loads operation reports (active count and total online per area and product) into hourly,
 * monthly and yearly tables. Each method parses its file with TextUtil.parseText2SQL and returns
 * false with a debug log if that gives null. Otherwise it appends the text to its INSERT prefix
 * and hands the statement to BaseDao.insertData, which throws rather than returning false.
 */
package com.welnobex.tool.dao.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.OperationDao;
import com.welnobex.tool.util.TextUtil;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 本地/服务器指标实现
 *
 */
public class OperationDaoImpl implements OperationDao {
	private static Logger log = Logger.getLogger(OperationDaoImpl.class);
	    
	 /**
     * 运营情况-日指标 
    */
	 static String OPERATION_INFO_DAILY = "INSERT INTO operation_hreport (date, hour, area_id,product_id,active_num,total_online) VALUES ";
	 
	 /**
	    * 运营情况-月指标 
	 */
	 static String OPERATION_INFO_MONTHLY = "INSERT INTO operation_mreport (date,area_id,product_id,active_num,total_online) VALUES ";
	    
	 /**
	 * 运营情况-年指标 
	 */
	 static String OPERATION_INFO_YEARLY = "INSERT INTO operation_yreport (year,month,area_id,product_id,active_num,total_online) VALUES ";
	 
	@Override
	public boolean insertOperationReportDay(String filePath)
			throws IOException {
		String sql;
		// The daily table also takes an hour, so each tuple carries six values from date to
		// total_online.
		String suffix = TextUtil.parseText2SQL(filePath);

		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = OPERATION_INFO_DAILY + suffix;
		}
		BaseDao.insertData(sql); //插入数据

		return true;
	}

	@Override
	public boolean insertOperationReportMonth(String filePath)
			throws IOException {
		String sql;
		// Monthly rows are keyed by a single date column, with five values per tuple.
		String suffix = TextUtil.parseText2SQL(filePath);

		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = OPERATION_INFO_MONTHLY + suffix;
		}

		BaseDao.insertData(sql); //插入数据
		
		return true;
	}

	@Override
	public boolean insertOperationReportYear(String filePath)
			throws IOException {
		String sql;
		// Yearly rows use year and month instead of a date, with six values per tuple.
		String suffix = TextUtil.parseText2SQL(filePath);

		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = OPERATION_INFO_YEARLY + suffix;
		}
		
		BaseDao.insertData(sql); // 插入数据
		
		return true;
	}

	

}
