/*
 * Manual check that prints Integer.parseInt("04"), which gives 4, then the last year and month
 * read from user_mtrip through BaseDao.
 */
package com.welnobex.tool.test;

import com.welnobex.tool.dao.BaseDao;

import org.apache.log4j.Logger;

public class Test {

	private static Logger log = Logger.getLogger(Test.class);
	
	public static void main(String[] args) {
		int lastYear = Integer.parseInt("04");
		System.out.println(lastYear);
		String[] lastYearMonth = BaseDao.selectLastYearMonth("user_mtrip");
		log.debug(lastYearMonth[0] + ":" + lastYearMonth[1]);
		System.out.println(lastYearMonth[0] + ":" + lastYearMonth[1]);
	}
}
