/*
 * Tests the folder-selection rules of the report loaders. Dated loaders should load only folders
 * newer than the newest stored period, whether named by day, year-month or year-quarter. The
 * station distribution and records loaders read the newest folder and replace their table. An
 * unreadable file should be retried by a later run. Blank files and broken links insert nothing.
 * The last test pins DateUtil's arithmetic and strict parsing.
 */
package com.welnobex.tool;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welnobex.tool.action.Action;
import com.welnobex.tool.service.OperatingDataService;
import com.welnobex.tool.service.impl.OperatingDataServiceImpl;
import com.welnobex.tool.service.impl.OperationServiceImpl;
import com.welnobex.tool.service.impl.ProductServiceImpl;
import com.welnobex.tool.service.impl.ResourceServiceImpl;
import com.welnobex.tool.util.DateUtil;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.util.Collections;

import org.junit.Test;

public class LoaderRulesTest extends DbTestCase {

	private final OperatingDataService data = new OperatingDataServiceImpl();

	@Test
	public void actionLoadsEveryLoaderOnceAndARerunAddsNothing() throws Exception {
		// Reuses LoaderTest's parameter rows, each holding table, setting, folder, row and loader.
		Object[][] loaders = LoaderTest.loaders();
		for (Object[] loader : loaders) {
			write((String) loader[1], (String) loader[2], (String) loader[3]);
		}
		// Each table must still hold its single row after two runs, so a rerun adds nothing.
		Action.main(new String[0]);
		Action.main(new String[0]);
		for (Object[] loader : loaders) {
			assertEquals((String) loader[0], Collections.singletonList(loader[3]), rows("SELECT * FROM " + loader[0]));
		}
	}

	@Test
	public void dayRuleLoadsOnlyFoldersAfterTheNewestDate() throws Exception {
		String key = "report_day.source.path";
		write(key, "2017-09-01", "2017-09-01\t0\t101\tp1\t1.5\t2.5");
		new ResourceServiceImpl().insertResourceReportDay();
		// 2017-08-31 is older than the stored 2017-09-01 and is skipped, while 2017-09-02 is newer
		// and loaded.
		write(key, "2017-08-31", "2017-08-31\t0\t101\tp1\t1.5\t2.5");
		write(key, "2017-09-02", "2017-09-02\t0\t101\tp1\t1.5\t2.5");
		new ResourceServiceImpl().insertResourceReportDay();
		assertEquals(asList("2017-09-01", "2017-09-02"), rows("SELECT date FROM resource_hreport ORDER BY date"));
	}

	@Test
	public void yearMonthRuleCrossesTheYearAndSkipsOtherNames() throws Exception {
		String key = "report_year.operation.path";
		write(key, "2017-12", "2017\t12\t101\tp1\t50\t60");
		new OperationServiceImpl().insertOperationReportYear();
		write(key, "2017-11", "2017\t11\t101\tp1\t50\t60");
		write(key, "2018-01", "2018\t1\t101\tp1\t50\t60");
		// 2018-01 follows the stored 2017-12 across the year boundary, and 2017-11 is older.
		// 2018-02-01 is not a year-month name, so its row must not appear.
		write(key, "2018-02-01", "2018\t2\t101\tp1\t50\t60");
		new OperationServiceImpl().insertOperationReportYear();
		assertEquals(asList("2017\t12", "2018\t1"), rows("SELECT year, month FROM operation_yreport ORDER BY year, month"));
	}

	@Test
	public void quarterRuleGoesFromQ4ToNextYearsQ1() throws Exception {
		String key = "report_quarter.station.path";
		write(key, "2017-Q4", "2017\tQ4\t101\t1\t2\t3\t4\t5\t6\t7\t8");
		data.insertStationReportQuarter();
		// 2018-Q1 counts as newer than the stored 2017-Q4 even though Q1 comes before Q4 within a
		// year.
		write(key, "2018-Q1", "2018\tQ1\t101\t1\t2\t3\t4\t5\t6\t7\t8");
		data.insertStationReportQuarter();
		assertEquals(asList("2017\tQ4", "2018\tQ1"), rows("SELECT year, quarter FROM area_station_qupdate ORDER BY year"));
	}

	@Test
	public void stationDistributionAndRecordsReadTheNewestFolderAndReplaceTheTable() throws Exception {
		// The two tables order their columns differently, so each gets its own format. In the
		// records format, %2$s puts the date first and the id into the area column.
		newestFolderReplacesTheTable("station_distribution.station.path", data::insertStationDistribution,
				"%s\t101\t1.5\t2.5\t%s", "SELECT station_id FROM station ORDER BY 1");
		newestFolderReplacesTheTable("station_records.station.path", data::insertStationRecords,
				"%2$s\t%1$s\t1.5\t2.5\t1", "SELECT area_id FROM station_records ORDER BY 1");
	}

	/** rowFormat takes the id that the select gives and the date. */
	private void newestFolderReplacesTheTable(String key, LoaderTest.Loader loader, String rowFormat, String select)
			throws Exception {
		// Of the two folders, only the newest, 2017-09-02, is loaded, so s0 never appears.
		write(key, "2017-09-01", String.format(rowFormat, "s0", "2017-09-01"));
		write(key, "2017-09-02", String.format(rowFormat, "s1", "2017-09-02"));
		loader.run();
		assertEquals(asList("s1"), rows(select));
		// Both part files of the newest folder load. After two runs there are still two rows, so
		// the table is replaced rather than appended to.
		writeFile(key, "2017-09-03", "part-00000", String.format(rowFormat, "s2", "2017-09-03"));
		writeFile(key, "2017-09-03", "part-00001", String.format(rowFormat, "s3", "2017-09-03"));
		loader.run();
		loader.run();
		assertEquals(asList("s2", "s3"), rows(select));
		// A first file that cannot be read (saved in GBK) leaves the table as it was until it can.
		Path gbk = writeFile(key, "2017-09-04", "part-00000", "");
		// The Chinese text saved as GBK is not valid UTF-8, which makes the UTF-8 read of this
		// file fail.
		Files.write(gbk, asList(String.format(rowFormat, "北4", "2017-09-04")), Charset.forName("GBK"));
		writeFile(key, "2017-09-04", "part-00001", String.format(rowFormat, "s5", "2017-09-04"));
		loader.run();
		assertEquals(asList("s2", "s3"), rows(select));
		// Rewriting the first file as UTF-8 lets the whole folder load, replacing s2 and s3 with
		// s5 and 北4.
		writeFile(key, "2017-09-04", "part-00000", String.format(rowFormat, "北4", "2017-09-04"));
		loader.run();
		assertEquals(asList("s5", "北4"), rows(select));
	}

	@Test
	public void aDayFileThatCannotBeReadIsLoadedByTheNextRun() throws Exception {
		// The same scenario runs for the operation, product and resource day loaders. Each format
		// puts the date first and the area third.
		failedDayIsLoadedByTheNextRun("report_day.operation.path", new OperationServiceImpl()::insertOperationReportDay,
				"%s\t13\t%s\tp1\t50\t60", "operation_hreport");
		failedDayIsLoadedByTheNextRun("report_day.product.path", new ProductServiceImpl()::insertProductReportDay,
				"%s\t13\t%s" + LoaderTest.P, "product_hreport");
		failedDayIsLoadedByTheNextRun("report_day.source.path", new ResourceServiceImpl()::insertResourceReportDay,
				"%s\t13\t%s\tp1\t1.5\t2.5", "resource_hreport");
	}

	/** rowFormat takes the date and the area. */
	private void failedDayIsLoadedByTheNextRun(String key, LoaderTest.Loader loader, String rowFormat, String table)
			throws Exception {
		write(key, "2017-09-01", String.format(rowFormat, "2017-09-01", "101"));
		loader.run();
		// The file is written empty to get its path and then overwritten with GBK bytes, so
		// 2017-09-02 fails while the later 2017-09-03 loads.
		Path gbk = write(key, "2017-09-02", "");
		Files.write(gbk, asList(String.format(rowFormat, "2017-09-02", "北京")), Charset.forName("GBK"));
		write(key, "2017-09-03", String.format(rowFormat, "2017-09-03", "101"));
		loader.run();
		// Now readable, 2017-09-02 must load even though the newer 2017-09-03 is already stored,
		// so a failed day is not passed over.
		write(key, "2017-09-02", String.format(rowFormat, "2017-09-02", "北京"));
		loader.run();
		assertEquals(table, asList("2017-09-01\t101", "2017-09-02\t北京", "2017-09-03\t101"),
				rows("SELECT date, area_id FROM " + table + " ORDER BY date"));
	}

	@Test
	public void emptyAndUnreadableFilesInsertNothingAndTheRestLoads() throws Exception {
		String key = "report_day.user_each.path";
		// A file of blank lines, a good file and a link to a missing target share one folder, and
		// only the good row may land.
		writeFile(key, "2017-09-01", "part-00000", "", "  ");
		// The card field holds a quote and a backslash, and both must read back unchanged.
		writeFile(key, "2017-09-01", "part-00001", "2017-09-01\timsi\ticcid\t101\t1\t1.5\t1.5\t1\tit's a \\ card");
		Files.createSymbolicLink(ROOT.resolve(key).resolve("2017-09-01/part-00002"), ROOT.resolve("missing"));
		data.insertUserEachDay();
		assertEquals(asList("it's a \\ card"), rows("SELECT card_id FROM user_each"));
	}

	@Test
	public void dateUtilRules() throws Exception {
		// Day arithmetic must cross a non-leap February end and a year end.
		assertEquals("2017-02-28", DateUtil.getDate("yyyy-MM-dd", "2017-03-01", -1));
		assertEquals("2018-01-01", DateUtil.getDate("yyyy-MM-dd", "2017-12-31", 1));
		assertTrue(DateUtil.compareStringDate("2017-09-30", "2017-10-01", "yyyy-MM-dd") < 0);
		assertEquals(0, DateUtil.compareStringDate("2017-09-30", "2017-09-30", "yyyy-MM-dd"));
		// Non-lenient parsing rejects a year-month, a quarter name and month 13 instead of rolling
		// them into a date.
		for (String notADate : asList("2017-09", "2017-Q3", "2017-13-01")) {
			try {
				DateUtil.parseStringToDate(notADate);
				fail(notADate);
			} catch (ParseException expected) {
			}
		}
	}
}
