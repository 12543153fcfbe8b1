/*
 * Loads resource report files into the day, month and year report tables through ResourceDao,
 * skipping folders already covered by the latest period the target table holds. Each method lists
 * every file under its configured root, sorts the paths, and reads the period from each file's
 * parent folder name. When the table holds a last period, only files whose folder is later than it
 * are inserted; when it holds none, every listed file is inserted. An IOException on one file ends
 * that method's loop, and a ParseException from an unparsable folder name leaves the method
 * entirely.
 */
package com.welnobex.tool.service.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.ResourceDao;
import com.welnobex.tool.dao.impl.ResourceDaoImpl;
import com.welnobex.tool.service.ResourceService;
import com.welnobex.tool.util.Cfg;
import com.welnobex.tool.util.DateUtil;
import com.welnobex.tool.util.FilesUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ResourceServiceImpl implements ResourceService {

	private static Logger log = Logger.getLogger(ResourceServiceImpl.class);

	@Override
	public void insertResourceReportDay() throws ParseException {
		ResourceDao resourceDao = new ResourceDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_day_source_path);
		// A fresh FilesUtil is needed because it collects into an instance list; if the configured
		// path cannot be listed, the result is just that path itself.
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		// Paths sort as plain text, so folders come out in date order only when their names have a
		// fixed width, for example zero-padded days.
		Collections.sort(absolutePaths);
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp);
		}
		// A null last date is taken to mean the table is empty, so the else branch does a full
		// load.
		String lastDate = BaseDao.selectLastDate("resource_hreport");
		if (lastDate != null) {
			Date date = DateUtil.parseStringToDate(lastDate);
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis();
				String[] arr = path.split("/");
				int len = arr.length;
				// The second-to-last "/" segment is the parent folder, so for ".../X/part-0" the
				// period is "X".
				String curDate = arr[len - 2];
				try {
					// The check is strictly after, so a folder equal to the stored date is skipped
					// and that day is not inserted twice.
					if (DateUtil.parseStringToDate(curDate).after(date)) {
						resourceDao.insertResourceReportDay(path);
						long endTime = System.currentTimeMillis();
						log.debug("生成SQL时长：" + (endTime - startTime));
						log.debug("插入成功，路径为：" + path);
					}
				} catch (IOException e) {
					log.error("插入异常,路径为：" + path);
					e.printStackTrace();
					// Later folders would store a newer date and this file would never be retried.
					break;
				}
			}
		} else {
			// Without a stored date, no folder names are parsed, so files here are loaded whatever
			// their folder is called.
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis();
				try {
					resourceDao.insertResourceReportDay(path);
					long endTime = System.currentTimeMillis();
					log.debug("生成SQL时长：" + (endTime - startTime));
					log.debug("插入成功，路径为：" + path);
				} catch (IOException e) {
					log.error("插入异常,路径为：" + path);
					e.printStackTrace();
					break;
				}
			}
		}
	}

	@Override
	public void insertResourceReportMonth() throws ParseException {
		ResourceDao resourceDao = new ResourceDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_month_source_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		Collections.sort(absolutePaths);
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp);
		}
		String lastDate = BaseDao.selectLastDate("resource_mreport");
		if (lastDate != null) {
			Date date = DateUtil.parseStringToDate(lastDate);
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis();
				String[] arr = path.split("/");
				int len = arr.length;
				String curDate = arr[len - 2];
				try {
					if (DateUtil.parseStringToDate(curDate).after(date)) {
						resourceDao.insertResourceReportMonth(path);
						long endTime = System.currentTimeMillis();
						log.debug("生成SQL时长：" + (endTime - startTime));
						log.debug("插入成功，路径为：" + path);
					}
				} catch (IOException e) {
					log.error("插入异常,路径为：" + path);
					e.printStackTrace();
					// Stops for the same reason as the daily load: a later month loaded past this
					// file would hide it from the next run.
					break;
				}
			}
		} else {
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis();
				try {
					resourceDao.insertResourceReportMonth(path);
					long endTime = System.currentTimeMillis();
					log.debug("生成SQL时长：" + (endTime - startTime));
					log.debug("插入成功，路径为：" + path);
				} catch (IOException e) {
					log.error("插入异常,路径为：" + path);
					e.printStackTrace();
					break;
				}
			}
		}
	}

	@Override
	public void insertResourceReportYear() throws ParseException {
		ResourceDao resourceDao = new ResourceDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_year_source_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		log.debug("station path" + cfgPath);
		Collections.sort(absolutePaths);
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp);
		}
		// Either element may be null, and both must be present for the incremental branch.
		String[] lastYearMonth = BaseDao.selectLastYearMonth("resource_yreport");
		if (lastYearMonth[0] != null && lastYearMonth[1] != null) {
			int lastYear = Integer.parseInt(lastYearMonth[0]);
			int lastMonth = Integer.parseInt(lastYearMonth[1]);
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis();
				String[] arr = path.split("/");
				int len = arr.length;
				String curYearMonth = arr[len - 2];
				String[] yearMonth = curYearMonth.split("-");
				// Folder names that do not split into exactly two parts on "-" are skipped
				// silently; a non-numeric part throws NumberFormatException, which is not caught.
				if (yearMonth.length == 2) {
					int curYear = Integer.parseInt(yearMonth[0]);
					int curMonth = Integer.parseInt(yearMonth[1]);
					try {
						// Numeric comparison makes "04" and "4" equal; with last 2019 and 4,
						// folder "2019-05" is inserted and "2018-12" is skipped.
						if (curYear > lastYear || (curYear == lastYear && curMonth > lastMonth)) {
							resourceDao.insertResourceReportYear(path);
							long endTime = System.currentTimeMillis();
							log.debug("生成SQL时长：" + (endTime - startTime));
							log.debug("插入成功，路径为：" + path);
						}
					} catch (IOException e) {
						log.error("插入异常,路径为：" + path);
						e.printStackTrace();
						break;
					}
				}
			}
		} else {
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis();
				try {
					resourceDao.insertResourceReportYear(path);
					long endTime = System.currentTimeMillis();
					log.debug("生成SQL时长：" + (endTime - startTime));
					log.debug("插入成功，路径为：" + path);
				} catch (IOException e) {
					log.error("插入异常,路径为：" + path);
					e.printStackTrace();
					break;
				}
			}
		}
	}
}
