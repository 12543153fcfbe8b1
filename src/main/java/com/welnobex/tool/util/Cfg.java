/*
 * Loads every key of the "config" resource bundle into the static pathMap once, when the class is
 * first used, re-decoding each value as UTF-8. The string constants are key names in that bundle,
 * not paths; callers such as ResourceServiceImpl look up the configured value with
 * pathMap.get(key).
 */
package com.welnobex.tool.util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class Cfg {

	public final static String separator = "separator";

	/**
	 * Constants name keys only; a key absent from config gives null from pathMap.
	 */
	public final static String report_day_station_path = "report_day.station.path";
	public final static String report_month_station_path = "report_month.station.path";
	public final static String report_quarter_station_path = "report_quarter.station.path";
	public final static String station_distribution_station_path = "station_distribution.station.path";
	public final static String station_records_station_path = "station_records.station.path";
	public final static String new_mstation_station_path = "new_mstation.station.path";

	// user path
	public final static String report_hour_user_path = "report_hour.user.path";
	public final static String report_day_user_path = "report_day.user.path";
	public final static String report_month_user_path = "report_month.user.path";
	public final static String report_day_user_each_path = "report_day.user_each.path";

	// source path
	public final static String report_day_source_path = "report_day.source.path";
	public final static String report_month_source_path = "report_month.source.path";
	public final static String report_year_source_path = "report_year.source.path";

	// operation path
	public final static String report_day_operation_path = "report_day.operation.path";
	public final static String report_month_operation_path = "report_month.operation.path";
	public final static String report_year_operation_path = "report_year.operation.path";

	// product path
	public final static String report_day_product_path = "report_day.product.path";
	public final static String report_month_product_path = "report_month.product.path";
	public final static String report_year_product_path = "report_year.product.path";

	/**
	 * Public and mutable, shared by every caller; it is filled only by the static block below.
	 */
	public static Map<String, String> pathMap = new HashMap<>();

	static {
		// If no "config" bundle is on the classpath, getBundle throws here and class
		// initialisation of Cfg fails.
		ResourceBundle bundle = ResourceBundle.getBundle("config");
		Enumeration<String> eum = bundle.getKeys();
		while (eum.hasMoreElements()) {
			String key = eum.nextElement();
			try {
				// Each char is turned back into its single ISO-8859-1 byte and those bytes are
				// decoded as UTF-8, so text read one byte per char becomes the intended
				// characters; chars above U+00FF become '?' first.
				pathMap.put(key, new String(bundle.getString(key).getBytes("ISO-8859-1"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
