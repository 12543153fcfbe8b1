package com.welnobex.tool.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 数据库连接
 */
public class DBUtil {

	/**
	 * Opens a connection from the jdbc.* settings of config. Multiple statements are allowed,
	 * since the station loaders send TRUNCATE and INSERT as one statement.
	 */
	public static Connection getConnection() throws SQLException {
		Properties props = new Properties();
		props.setProperty("user", Cfg.pathMap.get("jdbc.username"));
		props.setProperty("password", Cfg.pathMap.get("jdbc.password"));
		props.setProperty("allowMultiQueries", "true");
		return DriverManager.getConnection(Cfg.pathMap.get("jdbc.url"), props);
	}

	public static void releaseConnection(Connection connection) {
		if (connection == null) {
			return;
		}
		try {
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
