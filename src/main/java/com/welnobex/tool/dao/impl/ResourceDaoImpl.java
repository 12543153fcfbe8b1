/*
 * Loads resource reports, the fourg and threeg flow totals per area and product, into hourly,
 * monthly and yearly tables. Each method builds value text from its file with
 * TextUtil.parseText2SQL and returns false after a debug log when that is null. Otherwise it
 * inserts prefix plus text through BaseDao.insertData, which throws on failure.
 */
package com.welnobex.tool.dao.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.ResourceDao;
import com.welnobex.tool.util.TextUtil;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 本地/服务器指标实现
 *
 */
public class ResourceDaoImpl implements ResourceDao {
    private static Logger log = Logger.getLogger(ResourceDaoImpl.class);
    
    
	/**
    * 资源情况-日指标 
    * 1）城区流量合计 
	 */
	 static String RESOURCE_INFO_DAILY = "INSERT INTO resource_hreport (date, hour, area_id,product_id,total_flow_fourg,total_flow_threeg) VALUES ";
 
    /**
    * 资源情况-月指标 
    * 1）城区流量合计 
    */
	 static String RESOURCE_INFO_MONTHLY = "INSERT INTO resource_mreport (date,area_id,product_id,total_flow_fourg,total_flow_threeg) VALUES ";
    
    /**
    * 资源情况-年指标 
    * 1）城区流量合计 
    */
	 static String RESOURCE_INFO_YEARLY = "INSERT INTO resource_yreport (year,month,area_id,product_id,total_flow_fourg,total_flow_threeg) VALUES ";

	@Override
	public boolean insertResourceReportDay(String filePath)
			throws IOException {
	   String sql;
	   // Six values per tuple: date, hour, area_id, product_id and the two flow totals.
	   String suffix = TextUtil.parseText2SQL(filePath);
        
       if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			sql = RESOURCE_INFO_DAILY + suffix;
		}
       
       BaseDao.insertData(sql); //插入数据
         
       return true;

	}

	@Override
	public boolean insertResourceReportMonth(String filePath)
			throws IOException {
	   String sql;
	   // Five values per tuple, with a single date and no hour.
	   String suffix = TextUtil.parseText2SQL(filePath);

		if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			 sql = RESOURCE_INFO_MONTHLY + suffix;
		}

		BaseDao.insertData(sql); //插入数据
		
		return true;
	}

	
	@Override
	public boolean insertResourceReportYear(String filePath)
			throws IOException {
	   String sql;
	   // Year and month replace date and hour, giving six values per tuple.
	   String suffix = TextUtil.parseText2SQL(filePath);
       
        if (suffix == null) {
			log.debug("路径的文本为空:" + filePath);
			return false;
		} else {
			 sql = RESOURCE_INFO_YEARLY + suffix;
		}
		
        BaseDao.insertData(sql); // 插入数据
        
        return true;
     
	}

	

	

}
