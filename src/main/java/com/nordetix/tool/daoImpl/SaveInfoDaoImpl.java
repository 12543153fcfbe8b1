/*
 * Builds each insert statement by joining a table-specific prefix from Constants, a space and the
 * values text the caller passes, then runs it through BaseDao.insertData with a log line before
 * and after. Four of the methods log a failure and return normally, while saveArticleMreport logs
 * it and then rethrows.
 */
package com.nordetix.tool.daoImpl;

import com.welnobex.tool.dao.BaseDao;
import com.nordetix.tool.utils.Constants;

import org.apache.log4j.Logger;

public class SaveInfoDaoImpl implements SaveInfoDao {

	private static Logger log = Logger.getLogger(SaveInfoDaoImpl.class);

	@Override
	public void saveChannel(String sqlValues) {

		// sqlValues is the text SaveInfoServiceImpl gets from CommonMathod.parseStaticText2SQL,
		// appended here as given.
		String sql = Constants.tb_h5_channel + " " + sqlValues;

		try {
			log.info("保存渠道-->" + sql);
			BaseDao.insertData(sql);
			log.info("保存渠道成功");
		} catch (Exception e) {
			// The stack trace goes to standard error, and the log line repeats the full statement,
			// so the failing SQL can be read from the log.
			e.printStackTrace();
			log.error("保存渠道失败" + sql);
		}
	}

	@Override
	public void saveArticleType(String sqlValues) {

		String sql = Constants.tb_h5_type + " " + sqlValues;

		try {
			log.info("保存资讯类型-->" + sql);
			BaseDao.insertData(sql);
			log.info("保存资讯类型成功");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("保存资讯类型失败" + sql);
		}
	}

	@Override
	public void saveArea(String sqlValues) {

		String sql = Constants.tb_h5_area + " " + sqlValues;

		try {
			log.info("保存地区-->" + sql);
			BaseDao.insertData(sql);
			log.info("保存地区成功");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("保存地区失败" + sql);
		}
	}

	@Override
	public void saveShop(String sqlValues) {

		String sql = Constants.tb_h5_shop + " " + sqlValues;

		try {
			log.info("保存店铺-->" + sql);
			BaseDao.insertData(sql);
			log.info("保存店铺成功");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("保存店铺失败" + sql);
		}
	}

	@Override
	public void saveArticleMreport(String sqlValues) {

		String sql = Constants.tb_article_detail_mreport + " " + sqlValues;

		try {
			log.info("保存资讯详情月报-->" + sql);
			BaseDao.insertData(sql);
			log.info("保存资讯详情月报成功");
		} catch (Exception e) {
			e.printStackTrace();
			log.error("保存资讯详情月报失败" + sql);
			// Rethrown, so that the folders after this one, which would store a newer date, are not loaded.
			throw e;
		}
	}
}
