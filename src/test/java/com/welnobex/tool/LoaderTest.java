/*
 * Runs one test case per row of loaders(). The Parameterized runner sets the public fields from
 * each row and names the case after its table. Each case writes the row to a file in the row's
 * folder, runs the loader, and expects SELECT * to return that exact line. The fields must
 * therefore follow the table's column order and read back in the same text. LoaderRulesTest reuses
 * the same rows for a full run.
 */
package com.welnobex.tool;

import static org.junit.Assert.assertEquals;

import com.welnobex.tool.service.OperatingDataService;
import com.welnobex.tool.service.OperationService;
import com.welnobex.tool.service.ProductService;
import com.welnobex.tool.service.ResourceService;
import com.welnobex.tool.service.impl.OperatingDataServiceImpl;
import com.welnobex.tool.service.impl.OperationServiceImpl;
import com.welnobex.tool.service.impl.ProductServiceImpl;
import com.welnobex.tool.service.impl.ResourceServiceImpl;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/** Each report loader reads a file below its setting's folder into its table. */
@RunWith(Parameterized.class)
public class LoaderTest extends DbTestCase {

	/**
	 * Lets service methods that throw checked exceptions be passed as method references.
	 */
	public interface Loader {
		void run() throws Exception;
	}

	/**
	 * This is the shared tail of the product rows: a product field followed by numbers whose
	 * decimals must read back unchanged.
	 */
	static final String P = "\tp1\t1\t2\t3\t4.5\t5.5\t6.5\t7.5\t8.5\t9.5\t10\t11.5\t12.5\t13.5\t14.5";

	/** table, setting, folder, the row of its file, loader. */
	@Parameters(name = "{0}")
	public static Object[][] loaders() {
		// Each call builds new services, and the method references in the rows are bound to these
		// instances.
		OperatingDataService data = new OperatingDataServiceImpl();
		OperationService operation = new OperationServiceImpl();
		ProductService product = new ProductServiceImpl();
		ResourceService resource = new ResourceServiceImpl();
		// Folder names follow each setting's period: yyyy-MM-dd for day and hour, yyyy-MM for
		// month and year, and yyyy-Q3 style for quarter. The month operation, product and resource
		// loaders use a month-end day instead.
		return new Object[][] {
			{ "area_station_dupdate", "report_day.station.path", "2017-09-02", "2017-09-02\t101\t1\t2\t3\t4\t5\t6\t7\t8", (Loader) data::insertStationReportDay },
			{ "area_station_mupdate", "report_month.station.path", "2017-09", "2017\t9\t101\t1\t2\t3\t4\t5\t6\t7\t8", (Loader) data::insertStationReportMonth },
			{ "area_station_qupdate", "report_quarter.station.path", "2017-Q3", "2017\tQ3\t101\t1\t2\t3\t4\t5\t6\t7\t8", (Loader) data::insertStationReportQuarter },
			{ "user_htrip", "report_hour.user.path", "2017-09-02", "2017-09-02\t101\tc1\t13\t10\t5\t2\t100.5\t20.5", (Loader) data::insertUserReportHour },
			{ "user_dtrip", "report_day.user.path", "2017-09-02", "2017-09-02\t101\tc1\t10\t5\t2\t100.5\t20.5\t3.5\t1.5", (Loader) data::insertUserReportDay },
			{ "user_mtrip", "report_month.user.path", "2017-09", "2017\t9\t101\tc1\t5\t2\t4\t1\t100.5\t20.5\t3.5", (Loader) data::insertUserReportMonth },
			{ "user_each", "report_day.user_each.path", "2017-09-02", "2017-09-02\t4600001\t8986001\t101\t3600\t12.5\t3.5\t1\tcard1", (Loader) data::insertUserEachDay },
			{ "station", "station_distribution.station.path", "2017-09-02", "s1\t101\t116.5\t39.5\t2017-09-02", (Loader) data::insertStationDistribution },
			{ "station_records", "station_records.station.path", "2017-09-02", "2017-09-02\t101\t116.5\t39.5\t42", (Loader) data::insertStationRecords },
			{ "new_mstation", "new_mstation.station.path", "2017-09", "2017\t9\t101\t116.5\t39.5", (Loader) data::insertNewMStation },
			{ "operation_hreport", "report_day.operation.path", "2017-09-02", "2017-09-02\t13\t101\tp1\t50\t60", (Loader) operation::insertOperationReportDay },
			{ "operation_mreport", "report_month.operation.path", "2017-09-30", "2017-09-30\t101\tp1\t50\t60", (Loader) operation::insertOperationReportMonth },
			{ "operation_yreport", "report_year.operation.path", "2017-09", "2017\t9\t101\tp1\t50\t60", (Loader) operation::insertOperationReportYear },
			{ "product_hreport", "report_day.product.path", "2017-09-02", "2017-09-02\t13\t101" + P, (Loader) product::insertProductReportDay },
			{ "product_mreport", "report_month.product.path", "2017-09-30", "2017-09-30\t101" + P, (Loader) product::insertProductReportMonth },
			{ "product_yreport", "report_year.product.path", "2017-09", "2017\t9\t101" + P, (Loader) product::insertProductReportYear },
			{ "resource_hreport", "report_day.source.path", "2017-09-02", "2017-09-02\t13\t101\tp1\t1.5\t2.5", (Loader) resource::insertResourceReportDay },
			{ "resource_mreport", "report_month.source.path", "2017-09-30", "2017-09-30\t101\tp1\t1.5\t2.5", (Loader) resource::insertResourceReportMonth },
			{ "resource_yreport", "report_year.source.path", "2017-09", "2017\t9\t101\tp1\t1.5\t2.5", (Loader) resource::insertResourceReportYear },
		};
	}

	/**
	 * The indexes match the columns of each row of loaders(), and the fields must be public for
	 * the runner to set them.
	 */
	@Parameter(0)
	public String table;
	@Parameter(1)
	public String key;
	@Parameter(2)
	public String folder;
	@Parameter(3)
	public String row;
	@Parameter(4)
	public Loader loader;

	@Test
	public void loadsItsFolderIntoItsTable() throws Exception {
		write(key, folder, row);
		loader.run();
		assertEquals(Collections.singletonList(row), rows("SELECT * FROM " + table));
	}
}
