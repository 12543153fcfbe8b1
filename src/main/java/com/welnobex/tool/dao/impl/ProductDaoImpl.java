/*
 * Loads product reports into hourly, monthly and yearly tables. The rows hold online, new and
 * recycled counts, flow totals and averages split into fourg and threeg, used days and hourly
 * averages. Each method turns its file into value text with TextUtil.parseText2SQL and returns
 * false with a debug log if that is null. Otherwise it sends its prefix plus that text to
 * BaseDao.insertData and returns true once the call comes back.
 */
package com.welnobex.tool.dao.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.ProductDao;
import com.welnobex.tool.util.TextUtil;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 服务器指标实现
 *
 */
public class ProductDaoImpl implements ProductDao {
	private static Logger log = Logger.getLogger(ProductDaoImpl.class);


	/**
    * 产品运营相关-日指标 
	 */
	static String PRODUCT_INFO_DAILY = "INSERT INTO product_hreport (date, hour, area_id,product_id,online_num,new_num,recycle_num,total_flow,average_flow,total_flow_fourg,total_flow_threeg,average_flow_fourg,average_flow_threeg,total_used_day,average_used_day,ave_flow_hourly,ave_flow_hourly_fourg,ave_flow_hourly_threeg) VALUES ";
    
	/**
    * 产品运营相关-月指标 
	 */
	static String PRODUCT_INFO_MONTHLY = "INSERT INTO product_mreport (date,area_id,product_id,online_num,new_num,recycle_num,total_flow,average_flow,total_flow_fourg,total_flow_threeg,average_flow_fourg,average_flow_threeg,total_used_day,average_used_day,ave_flow_hourly,ave_flow_hourly_fourg,ave_flow_hourly_threeg) VALUES ";

	/**
    * 产品运营相关-年指标 
    */
	static String PRODUCT_INFO_YEARLY = "INSERT INTO product_yreport (year,month,area_id,product_id,online_num,new_num,recycle_num,total_flow,average_flow,total_flow_fourg,total_flow_threeg,average_flow_fourg,average_flow_threeg,total_used_day,average_used_day,ave_flow_hourly,ave_flow_hourly_fourg,ave_flow_hourly_threeg) VALUES ";

	@Override
	public boolean insertProductReportDay(String filePath)
			throws IOException {
	   String sql;
	   // Eighteen columns, from date and hour through ave_flow_hourly_threeg, so every tuple needs
	   // eighteen values in this order.
	   String suffix = TextUtil.parseText2SQL(filePath);

		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = PRODUCT_INFO_DAILY + suffix;
		}

		BaseDao.insertData(sql); // 插入数据
        
		return true;
	}

	@Override
	public boolean insertProductReportMonth(String filePath)
			throws IOException {
	   String sql;
	   // No hour column here, so tuples carry seventeen values starting with date.
	   String suffix = TextUtil.parseText2SQL(filePath);

		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = PRODUCT_INFO_MONTHLY + suffix;
		}

		BaseDao.insertData(sql); // 插入数据
		
		return true;
	}

	@Override
	public boolean insertProductReportYear(String filePath)
			throws IOException {
	    String sql;
	    // Year and month take the place of date and hour, keeping eighteen values per tuple.
	    String suffix = TextUtil.parseText2SQL(filePath);
       
		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = PRODUCT_INFO_YEARLY + suffix;
		}

		BaseDao.insertData(sql); // 插入数据

		return true;
	}

	


}
