package com.welnobex.tool.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	private static SimpleDateFormat strictFormat(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(false);
		return sdf;
	}

	/**
	 * Parses a yyyy-MM-dd string; a name that is no such date throws ParseException.
	 */
	public static Date parseStringToDate(String date) throws ParseException {
		return strictFormat("yyyy-MM-dd").parse(date);
	}

	public static String getNow(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * The date moved by the given days, both in the given format.
	 */
	public static String getDate(String format, String date, int days) throws ParseException {
		SimpleDateFormat sdf = strictFormat(format);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(sdf.parse(date));
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Negative, 0 or positive as a is before, equal to or after b.
	 */
	public static int compareStringDate(String a, String b, String format) throws ParseException {
		SimpleDateFormat sdf = strictFormat(format);
		return sdf.parse(a).compareTo(sdf.parse(b));
	}
}
