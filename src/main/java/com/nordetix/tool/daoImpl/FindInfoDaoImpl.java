/*
 * Loads the four H5 lookup tables (shop, channel, type, area) into id-to-name maps and returns the
 * newest stored date of the article report table through BaseDao. Each lookup getter passes its
 * own two-column SELECT to findMap. findMap opens a connection from DBUtil, keys each row by its
 * first column, and releases the connection in finally.
 */
package com.nordetix.tool.daoImpl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.util.DBUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class FindInfoDaoImpl implements FindInfoDao {

	/**
	 * id -> name of every row that the query gives.
	 */
	private Map<String, String> findMap(String sql) {
		Connection connection = null;
		try {
			connection = DBUtil.getConnection();
			ResultSet rs = connection.prepareStatement(sql).executeQuery();
			Map<String, String> map = new HashMap<String, String>();
			while (rs.next()) {
				// A repeated id keeps the name of the row read last, because put replaces the
				// earlier value.
				map.put(rs.getString(1), rs.getString(2));
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including one while opening the connection, reaches the caller as an
			// unchecked RuntimeException that carries only the original message.
			throw new RuntimeException(e.getMessage());
		} finally {
			// This runs after the map is returned or the exception is thrown. releaseConnection
			// does nothing when getConnection failed and the connection is still null.
			DBUtil.releaseConnection(connection);
		}
	}

	@Override
	public Map<String, String> getShopMap() {
		return findMap("SELECT shop_id, shop_name FROM tb_h5_shop");
	}

	@Override
	public Map<String, String> getChannelMap() {
		return findMap("SELECT channel_id, channel_name FROM tb_h5_channel");
	}

	@Override
	public Map<String, String> getTypeMap() {
		return findMap("SELECT type_id, type_name FROM tb_h5_type");
	}

	@Override
	public Map<String, String> getAreaMap() {
		return findMap("SELECT area_id, area_name FROM tb_h5_area");
	}

	@Override
	public String getArticleDetaildDate() {
		return BaseDao.selectLastDate("tb_article_detail_mreport");
	}
}
