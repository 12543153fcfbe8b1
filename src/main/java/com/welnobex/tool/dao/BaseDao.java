/*
 * Static helpers that run SQL on a connection from DBUtil. insertData executes one update
 * statement, and the select methods read the newest date, logging_date, year/month or year/quarter
 * from a named table. Each method hands its connection back to DBUtil in finally, whether it
 * succeeded or failed. Any exception is printed and rethrown as a RuntimeException that carries
 * only the original message.
 */
package com.welnobex.tool.dao;

import com.welnobex.tool.util.DBUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * 基本操作
 *
 */
public class BaseDao {
	private static Logger log = Logger.getLogger(BaseDao.class);
	/**
	 * Shared by every method below and overwritten by each call.
	 */
	private static Connection connection = null;
	private static PreparedStatement ps = null;
	private static ResultSet rs = null;


	/**
	 * 插入数据
	 * 
	 * @param sql
	 * @return
	 */
	public static boolean insertData(String sql) {
		// Returns true whenever executeUpdate completes; any failure leaves through the throw, so
		// callers never get false.
		try {
			
			connection = DBUtil.getConnection();
			ps = connection.prepareStatement(sql);
			ps.executeUpdate();

		} catch (Exception e) {

			e.printStackTrace();
			throw new RuntimeException(e.getMessage());

		} finally {
		    
			DBUtil.releaseConnection(connection);
		}

		return true;
	}

		
	/**
	 * 查找最新日期
	 */
	public static String selectLastDate(String table) {

		try {

			log.debug("table:" + table);

			// The table name is spliced into the SQL text, not bound; descending order with LIMIT
			// 1 keeps only the newest date.
			String sql = "SELECT date FROM " + table
					+ " ORDER BY date DESC LIMIT 1";
			
			connection = DBUtil.getConnection();
			ps = connection.prepareStatement(sql);

			rs = ps.executeQuery();

			// Stays null for an empty table, and that null is what the caller receives.
			String lastDate = null;

			if (rs.next()) {

				lastDate = rs.getString(1);

			}
			
			return lastDate;

		} catch (Exception e) {

			e.printStackTrace();
			throw new RuntimeException(e.getMessage());

		}finally{
			
			DBUtil.releaseConnection(connection);
		}

	}
	
	/**
	 * 查找最新站点时间
	 */
	public static String selectLastLoggingDate(String table) {

		try {

			log.debug("table:" + table);

			String sql = "SELECT logging_date FROM " + table
					+ " ORDER BY logging_date DESC LIMIT 1";
			
			connection = DBUtil.getConnection();
			ps = connection.prepareStatement(sql);

			rs = ps.executeQuery();

			String lastLoggingDate = null;

			if (rs.next()) {

				lastLoggingDate = rs.getString(1);

			}
			
			return lastLoggingDate;

		} catch (Exception e) {

			e.printStackTrace();
			throw new RuntimeException(e.getMessage());

		}finally{
			
			DBUtil.releaseConnection(connection);
		}

	}
	

	/**
	 * 查找最新年月
	 */
	public static String[] selectLastYearMonth(String table) {
        try {
            
			log.debug("table:" + table);

			String sql = "SELECT year,month FROM " + table
					+ " ORDER BY year DESC,month DESC LIMIT 1";
			
			connection = DBUtil.getConnection();
			ps = connection.prepareStatement(sql);

			rs = ps.executeQuery();

			// For an empty table both slots stay null, so callers get a two-element array, never
			// null.
			String[] yearMonth = new String[2];
			
			if (rs.next()) {

				yearMonth[0] =rs.getString(1);
				yearMonth[1] =rs.getString(2);

			}
			
			return yearMonth;
			
        } catch (Exception e) {

			e.printStackTrace();
			throw new RuntimeException(e.getMessage());

		}finally{
			
			DBUtil.releaseConnection(connection);
		}

	}
	
	/**
	 * 查找最新年季度
	 */
	public static String[] selectLastYearQuarter(String table) {
        try {
            
			log.debug("table:" + table);

			// Year is compared before quarter, so rows (1, 4) and (2, 1) give (2, 1).
			String sql = "SELECT year,quarter FROM " + table
					+ " ORDER BY year DESC,quarter DESC LIMIT 1";
			
			connection = DBUtil.getConnection();
			ps = connection.prepareStatement(sql);

			rs = ps.executeQuery();

			String[] yearQuarter = new String[2];
			
			if (rs.next()) {

				yearQuarter[0] =rs.getString(1);
				yearQuarter[1] =rs.getString(2);

			}
			
			return yearQuarter;
			
        } catch (Exception e) {

			e.printStackTrace();
			throw new RuntimeException(e.getMessage());

		}finally{
			
			DBUtil.releaseConnection(connection);
		}

	}
	
	public static void main(String[] args) {
		// Prints the newest logging_date in station, or null for an empty table.
		System.out.println(selectLastLoggingDate("station"));
	}

}
