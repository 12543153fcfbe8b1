/*
 * Checks the H5 import against the test database. Lookup files go in a folder named for yesterday,
 * and article report files go in date-named folders. The tests expect a full run to fill the five
 * tables, a rerun to add nothing, lookups to read only yesterday's folder and skip stored ids, and
 * article folders to load only when newer than the stored date.
 */
package com.nordetix.tool;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.nordetix.tool.action.MainAction;
import com.nordetix.tool.serviceImpl.SaveInfoServiceImpl;
import com.welnobex.tool.DbTestCase;
import com.welnobex.tool.dao.BaseDao;

import java.time.LocalDate;

import org.junit.Test;

public class H5ImportTest extends DbTestCase {

	/**
	 * This is computed once when the class loads, in yyyy-MM-dd form, which is also the form of
	 * the dated folder names used here.
	 */
	private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

	private static final String ARTICLE = "report_day_h5_article_detail";

	@Test
	public void mainActionFillsTheFiveTablesAndARerunAddsNothing() throws Exception {
		// The second name holds a quote, so it reads back unchanged only if the generated SQL
		// escapes it.
		write("tb_h5_channel_static_path", YESTERDAY, "ch1\t新闻", "ch2\tO'Brien");
		write("tb_h5_type_static_path", YESTERDAY, "t1\ttype one");
		write("tb_h5_area_static_path", YESTERDAY, "a1\t北京");
		write("tb_h5_shop_static_path", YESTERDAY, "s1\tshop one");
		write(ARTICLE, "2017-09-30", "2017-09-30\tart1\tch1\tt1\ta1\ts1\t200\t20");
		MainAction.main(new String[0]);
		// The second run must insert nothing new, so each table still holds exactly the rows
		// written.
		MainAction.main(new String[0]);
		assertEquals(asList("ch1\t新闻", "ch2\tO'Brien"), rows("SELECT * FROM tb_h5_channel ORDER BY channel_id"));
		assertEquals(asList("t1\ttype one"), rows("SELECT * FROM tb_h5_type"));
		assertEquals(asList("a1\t北京"), rows("SELECT * FROM tb_h5_area"));
		assertEquals(asList("s1\tshop one"), rows("SELECT * FROM tb_h5_shop"));
		assertEquals(asList("2017-09-30\tart1\tch1\tt1\ta1\ts1\t200\t20"), rows("SELECT * FROM tb_article_detail_mreport"));
	}

	@Test
	public void onlyTheFolderNamedYesterdayIsRead() throws Exception {
		// Folders for two days ago and for today surround yesterday's folder, and only s1 from
		// yesterday's folder may land.
		write("tb_h5_shop_static_path", LocalDate.now().minusDays(2).toString(), "s0\told");
		write("tb_h5_shop_static_path", YESTERDAY, "s1\tnew");
		write("tb_h5_shop_static_path", LocalDate.now().toString(), "s2\ttoday");
		new SaveInfoServiceImpl().saveShop();
		assertEquals(asList("s1\tnew"), rows("SELECT * FROM tb_h5_shop"));
	}

	@Test
	public void storedIdsAreSkipped() throws Exception {
		// a1 and a2 are stored first, so the file rows with those ids are skipped and keep the
		// name 'stored', while a3 is new.
		BaseDao.insertData("INSERT INTO tb_h5_area VALUES ('a1', 'stored'), ('a2', 'stored')");
		writeFile("tb_h5_area_static_path", YESTERDAY, "part-00000", "a1\tnew", "a3\tnew");
		// A second part file in the same folder shows that every file of the folder is read.
		writeFile("tb_h5_area_static_path", YESTERDAY, "part-00001", "a2\tnew");
		new SaveInfoServiceImpl().saveArea();
		assertEquals(asList("a1\tstored", "a2\tstored", "a3\tnew"), rows("SELECT * FROM tb_h5_area ORDER BY area_id"));
	}

	@Test
	public void articleReportLoadsEveryFolderWhenEmptyElseOnlyNewerOnes() throws Exception {
		write(ARTICLE, "2017-08-31", "2017-08-31\tart1\tch1\tt1\ta1\ts1\t1\t1");
		write(ARTICLE, "2017-09-30", "2017-09-30\tart1\tch1\tt1\ta1\ts1\t2\t2");
		new SaveInfoServiceImpl().saveArticleMreport();
		// After the first load the newest stored date is 2017-09-30. The 2017-09-15 folder is
		// therefore older and left out, while 2017-10-31 is loaded.
		write(ARTICLE, "2017-09-15", "2017-09-15\tart1\tch1\tt1\ta1\ts1\t3\t3");
		write(ARTICLE, "2017-10-31", "2017-10-31\tart1\tch1\tt1\ta1\ts1\t4\t4");
		new SaveInfoServiceImpl().saveArticleMreport();
		assertEquals(asList("2017-08-31", "2017-09-30", "2017-10-31"),
				rows("SELECT date FROM tb_article_detail_mreport ORDER BY date"));
	}
}
