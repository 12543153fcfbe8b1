package com.welnobex.tool.service.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.OperatingDataDao;
import com.welnobex.tool.dao.impl.OperatingDataDaoImpl;
import com.welnobex.tool.service.OperatingDataService;
import com.welnobex.tool.util.Cfg;
import com.welnobex.tool.util.DateUtil;
import com.welnobex.tool.util.FilesUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/** 
 * 插入数据的主逻辑，遍历执行
 * insertStationReportDay
 * insertStationReportMonth
 * insertStationReportQuarter
 * insertUserReportHour
 * insertUserReportDay
 * insertUserReportMonth
 */
public class OperatingDataServiceImpl implements OperatingDataService{

    private static Logger log = Logger.getLogger(OperatingDataServiceImpl.class);
	
	/**
	 * Loads each daily station file whose parent directory date is strictly after the latest date
	 * in area_station_dupdate. With no stored date, every file is loaded. An IOException stops this
	 * loader at that file, so no later date is stored past it and the next run retries it; a
	 * ParseException from an unparsable directory name ends the whole run.
	 */
	public void insertStationReportDay() throws ParseException {
		OperatingDataDao dao = new OperatingDataDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_day_station_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		log.debug("station path" + cfgPath);
		// This is plain string order, which puts older directories first only when their date
		// names are zero-padded to the same width.
		Collections.sort(absolutePaths);
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
	
		// 首先查询数据库最近一次扫描的时间
		String lastDate = BaseDao.selectLastDate("area_station_dupdate");
		
		if (lastDate != null) {
			Date date = DateUtil.parseStringToDate(lastDate); // SQL中存储的最近的日期
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				// Paths must use "/" separators, and the directory holding the file names its
				// date, so "/root/X/part-0" gives "X".
				String curDate = arr[len - 2]; // 循环遍历的当前日期
				
				try {
					// after() is strict, so the directory equal to the stored date is skipped and
					// a rerun does not load that day again.
					if (DateUtil.parseStringToDate(curDate).after(date)) {
						dao.insertStationReportDay(path);
						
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
		} else { // 说明数据库无数据，按顺序添加
			// There is no watermark here, so every listed file is loaded without any check on its
			// directory name.
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertStationReportDay(path);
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

	/**
	 * This is the monthly counterpart of the daily loader, with its watermark taken from
	 * area_station_mupdate as a year and a month.
	 */
	public void insertStationReportMonth() throws ParseException {
		OperatingDataDao dao = new OperatingDataDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_month_station_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		log.debug("station path" + cfgPath);
		Collections.sort(absolutePaths);
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
	
		// 首先查询数据库最近一次扫描的时间
		String[] lastYearMonth = BaseDao.selectLastYearMonth("area_station_mupdate");
		
		// Both parts must be present. If either is null, the table counts as empty and every file
		// is loaded.
		if (lastYearMonth[0] != null && lastYearMonth[1] != null) {
			// SQL中存储的最近的日期
			int lastYear = Integer.parseInt(lastYearMonth[0]);
			int lastMonth = Integer.parseInt(lastYearMonth[1]);
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				String curYearMonth = arr[len - 2]; // 循环遍历的当前日期
				String[] yearMonth = curYearMonth.split("-");
				// Names without exactly one "-" are skipped, so "2017-09-01" splits into three
				// parts and is ignored. Only this branch filters names; the else branch loads such
				// directories too.
				if (yearMonth.length != 2) {
					continue;
				}
				// A non-numeric part throws NumberFormatException. Only IOException is caught
				// below, so this ends the run.
				int curYear = Integer.parseInt(yearMonth[0]);
				int curMonth = Integer.parseInt(yearMonth[1]); // 判断成立相等和递增的情况，包括跨年的情况（因为是排过序的，所以不用考虑顺序）
				try {
					// The year-month comparison is strict. With 2017-12 stored, "2018-01" passes
					// on the year alone, while "2017-12" itself is skipped.
					if (curYear > lastYear || (curYear == lastYear && curMonth > lastMonth)) {
						dao.insertStationReportMonth(path);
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
		} else { // 说明数据库无数据，按顺序添加
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertStationReportMonth(path);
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

	/**
	 * This is the quarterly counterpart of the loader, with its watermark taken from
	 * area_station_qupdate.
	 */
	public void insertStationReportQuarter() throws ParseException {
		OperatingDataDao dao = new OperatingDataDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_quarter_station_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		log.debug("station path" + cfgPath);
		Collections.sort(absolutePaths);
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
	
		// 首先查询数据库最近一次扫描的时间
		String[] lastYearQuarter = BaseDao.selectLastYearQuarter("area_station_qupdate");
		
		if (lastYearQuarter[0] != null && lastYearQuarter[1] != null) {
			// SQL中存储的最近的日期
			int lastYear = Integer.parseInt(lastYearQuarter[0]);
			int lastQuarter = Integer.parseInt(lastYearQuarter[1].substring(1)); // 2017-Q3 获取到3
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				String curYearQuarter = arr[len - 2]; // 循环遍历的当前日期
				String[] yearQuarter = curYearQuarter.split("-");
				if (yearQuarter.length != 2) {
					continue;
				}
				int curYear = Integer.parseInt(yearQuarter[0]);
				// substring(1) drops the leading letter, so "2017-Q3" splits into "2017" and "Q3"
				// and gives 3.
				int curQuarter = Integer.parseInt(yearQuarter[1].substring(1));
				// 判断成立相等和递增的情况，包括跨年的情况（因为是排过序的，所以不用考虑顺序）
				try {
					// The rule is strict, as in the monthly loader. With 2017-Q4 stored, "2018-Q1"
					// passes and "2017-Q4" is skipped.
					if (curYear > lastYear || (curYear == lastYear && curQuarter > lastQuarter)) {
						dao.insertStationReportQuarter(path);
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
		} else { // 说明数据库无数据，按顺序添加
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertStationReportQuarter(path);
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

	/**
	 * This is the same flow as the daily station loader, with its watermark from user_htrip. Files
	 * are filtered only by their directory date, so all files in one directory are loaded or
	 * skipped together.
	 */
	public void insertUserReportHour() throws ParseException {
		OperatingDataDao dao = new OperatingDataDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_hour_user_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		Collections.sort(absolutePaths);
		
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
		
		// 首先查询数据库最近一次扫描的时间,是user_htrip表中的一列
		String lastDate = BaseDao.selectLastDate("user_htrip");
		
		if (lastDate != null) {
			Date date = DateUtil.parseStringToDate(lastDate); // SQL中存储的最近的日期
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				String curDate = arr[len - 2]; // 循环遍历的当前日期
				try {
					if (DateUtil.parseStringToDate(curDate).after(date)) {
						dao.insertUserReportHour(path);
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
		} else { // 说明数据库无数据，按顺序添加
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertUserReportHour(path);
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

	/**
	 * This is the daily flow, with its watermark from user_dtrip.
	 */
	public void insertUserReportDay() throws ParseException {
		OperatingDataDao dao = new OperatingDataDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_day_user_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		Collections.sort(absolutePaths);
		
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
		
		// 首先查询数据库最近一次扫描的时间,是user_dtrip表中的一列
		String lastDate = BaseDao.selectLastDate("user_dtrip");
		
		if (lastDate != null) {
			Date date = DateUtil.parseStringToDate(lastDate); // SQL中存储的最近的日期
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				String curDate = arr[len - 2]; // 循环遍历的当前日期
				try {
					if (DateUtil.parseStringToDate(curDate).after(date)) {
						dao.insertUserReportDay(path);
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
		} else { // 说明数据库无数据，按顺序添加
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertUserReportDay(path);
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

	/**
	 * This is the monthly flow, with its watermark from user_mtrip.
	 */
	public void insertUserReportMonth() throws ParseException {
		OperatingDataDao dao = new OperatingDataDaoImpl();
		
		FilesUtil filesUtil = new FilesUtil();
		
		// 最高级目录
		String cfgPath = Cfg.pathMap.get(Cfg.report_month_user_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		Collections.sort(absolutePaths);
		
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
		
		// 首先查询数据库最近一次扫描的时间，是user_mtrip表中的列
		String[] lastYearMonth = BaseDao.selectLastYearMonth("user_mtrip");
		log.debug(lastYearMonth[0] + ":" + lastYearMonth[1]);
		
		if (lastYearMonth[0] != null && lastYearMonth[1] != null) {
			// SQL中存储的最近的日期
			int lastYear = Integer.parseInt(lastYearMonth[0]);
			int lastMonth = Integer.parseInt(lastYearMonth[1]);
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				String curYearMonth = arr[len - 2]; // 循环遍历的当前日期
				String[] yearMonth = curYearMonth.split("-");
				if (yearMonth.length != 2) {
					continue;
				}
				int curYear = Integer.parseInt(yearMonth[0]);
				int curMonth = Integer.parseInt(yearMonth[1]); 
				
				// 判断成立相等和递增的情况，包括跨年的情况（因为是排过序的，所以不用考虑顺序）
				try {
					if (curYear > lastYear || (curYear == lastYear && curMonth > lastMonth)) {
						dao.insertUserReportMonth(path); 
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
		} else { // 说明数据库无数据，按顺序添加
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertUserReportMonth(path);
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

	/**
	 * 插入车站分布数据
	 */
	public void insertStationDistribution() throws ParseException {
		// Reads only the newest dated directory under the configured root. Older directories are
		// never loaded here, even if the table is empty.
		OperatingDataDao dao = new OperatingDataDaoImpl();
		
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.station_distribution_station_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		Collections.sort(absolutePaths);
		// The descending order makes index 0 the greatest path, and its directory sets the date
		// for the whole batch. The list must hold at least one file.
		Collections.reverse(absolutePaths);
		
		
		// 以最大的一个文件路径为基准
		String[] arr = absolutePaths.get(0).split("/");
		int len = arr.length;
		String curDate = arr[len - 2]; // 循环遍历的当前日期
		
		// The path is rebuilt as root plus directory name, so the dated directory must sit
		// directly under the configured root.
		String realPath = Cfg.pathMap.get(Cfg.station_distribution_station_path) + "/" + curDate;
		FilesUtil filesUtil2 = new FilesUtil();
		
		List<String> realPaths = filesUtil2.getFiles(realPath);
		// The ascending order fixes the sequence in which files receive their count values below.
		Collections.sort(realPaths);
		
		int count = 0;
		for (String temp : realPaths) {
			log.debug("扫描目录(最新):" + ++count + ":  " + temp); 
		}
		
		// 从数据库读取最新的日期
		String lastDate = BaseDao.selectLastDate("station");
		log.debug("数据库最新日期为:" + lastDate + "\n");
		
		// count is reset because the logging loop above left it at the number of files.
		count = 0;
		if (lastDate == null) {
			for (String temp : realPaths) {
				try {
					long startTime = System.currentTimeMillis();
					dao.insertStationDistribution(temp, count); // 第二个参数表明station_id信息
					long endTime = System.currentTimeMillis();  
					log.debug("生成SQL时长：" + (endTime - startTime));
					log.debug("插入成功，路径为：" + temp);
			
				} catch (IOException e) {
					log.error("插入异常,路径为：" + temp);
					e.printStackTrace();
					break;
				}
			}
		} else {
			// 将日期String转化为Date类型，便于比较
			Date date = DateUtil.parseStringToDate(lastDate); // SQL中存储的最近的日期
			// The batch is all or nothing: the newest directory is loaded only when its date is
			// strictly after the stored one. Otherwise nothing is inserted.
			if (DateUtil.parseStringToDate(curDate).after(date)) { // 说明更新了,当前日期在上次更新日期之后，才更新
				for (String temp : realPaths) {
					try {
						// count is raised before the call, so the first file in sorted order gets
						// 1 and the second gets 2.
						count++;
						long startTime = System.currentTimeMillis();
						dao.insertStationDistribution(temp, count); // 根据存储路径信息，确定station_id信息
						long endTime = System.currentTimeMillis();  
						log.debug("生成SQL时长：" + (endTime - startTime));
						log.debug("插入成功，路径为：" + temp);
					} catch (IOException e) {
						log.error("插入异常,路径为：" + temp);
						e.printStackTrace();
						// The next file would add to the old table, without the first file's TRUNCATE.
						break;
					}
				}
			}
		}
	}

	/**
	 * 参照车站分布数据插入，个人旅程数据表
	 */
	public void insertStationRecords() throws ParseException {
		// This mirrors insertStationDistribution, using the station_records path and table. Only
		// the newest directory is read, and its files must exist.
		OperatingDataDao dao = new OperatingDataDaoImpl();
		
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.station_records_station_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		Collections.sort(absolutePaths);
		// After the reverse, index 0 is the greatest path.
		Collections.reverse(absolutePaths);
		
		
		// 以最大的一个文件路径为基准
		String[] arr = absolutePaths.get(0).split("/");
		int len = arr.length;
		String curDate = arr[len - 2]; // 循环遍历的当前日期
		
		// The dated directory must lie directly under the configured root.
		String realPath = Cfg.pathMap.get(Cfg.station_records_station_path) + "/" + curDate;
		FilesUtil filesUtil2 = new FilesUtil();
		
		List<String> realPaths = filesUtil2.getFiles(realPath);
		Collections.sort(realPaths);
		
		int count = 0;
		for (String temp : realPaths) {
			log.debug("扫描目录(最新):" + ++count + ":  " + temp); 
		}
		
		// 从数据库读取最新的日期
		String lastDate = BaseDao.selectLastDate("station_records");
		log.debug("数据库最新日期为:" + lastDate + "\n");
		
		// count is reset because the logging loop left it at the file count.
		count = 0;
		if (lastDate == null) {
			for (String temp : realPaths) {
				try {
					long startTime = System.currentTimeMillis();
					dao.insertStationRecords(temp, count); // 第二个参数表明station_id信息
					long endTime = System.currentTimeMillis();  
					log.debug("生成SQL时长：" + (endTime - startTime));
					log.debug("插入成功，路径为：" + temp);
			
				} catch (IOException e) {
					log.error("插入异常,路径为：" + temp);
					e.printStackTrace();
					break;
				}
			}
		} else {
			// 将日期String转化为Date类型，便于比较
			Date date = DateUtil.parseStringToDate(lastDate); // SQL中存储的最近的日期
			// The batch is loaded only when the newest directory date is strictly after the stored
			// date.
			if (DateUtil.parseStringToDate(curDate).after(date)) { // 说明更新了,当前日期在上次更新日期之后，才更新
				for (String temp : realPaths) {
					try {
						// count is raised before the call, so numbering starts at 1.
						count++;
						long startTime = System.currentTimeMillis();
						dao.insertStationRecords(temp, count); // 根据存储路径信息，确定station_id信息
						long endTime = System.currentTimeMillis();  
						log.debug("生成SQL时长：" + (endTime - startTime));
						log.debug("插入成功，路径为：" + temp);
					} catch (IOException e) {
						log.error("插入异常,路径为：" + temp);
						e.printStackTrace();
						break;
					}
				}
			}
		}
		
	}

	/**
	 * 新开站点信息
	 */
	public void insertNewMStation() throws ParseException {
		// Follows the monthly rule, with its watermark from new_mstation. Names without exactly
		// one "-" are skipped only when the table already has data.
		OperatingDataDao dao = new OperatingDataDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.new_mstation_station_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		Collections.sort(absolutePaths);
		
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
		
		// 首先查询数据库最近一次扫描的时间，new_mstation表中的列
		String[] lastYearMonth = BaseDao.selectLastYearMonth("new_mstation");
		
		if (lastYearMonth[0] != null && lastYearMonth[1] != null) {
			// SQL中存储的最近的日期
			int lastYear = Integer.parseInt(lastYearMonth[0]);
			int lastMonth = Integer.parseInt(lastYearMonth[1]);
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				String curYearMonth = arr[len - 2]; // 循环遍历的当前日期
				String[] yearMonth = curYearMonth.split("-");
				if (yearMonth.length != 2) {
					continue;
				}
				int curYear = Integer.parseInt(yearMonth[0]);
				int curMonth = Integer.parseInt(yearMonth[1]); 
				// 判断成立相等和递增的情况，包括跨年的情况（因为是排过序的，所以不用考虑顺序）
				try {
					// The comparison is strict, so the stored year-month itself is not loaded
					// again.
					if (curYear > lastYear || (curYear == lastYear && curMonth > lastMonth)) {
						dao.insertNewMStation(path);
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
		} else { // 说明数据库无数据，按顺序添加
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertNewMStation(path);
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

	/**
	 * 用户累计每日的行程
	 */
	@Override
	public void insertUserEachDay() throws ParseException {
		// Follows the daily rule, with its watermark from user_each. The directory date must
		// parse, or the ParseException ends the run.
		OperatingDataDao dao = new OperatingDataDaoImpl();
		FilesUtil filesUtil = new FilesUtil();
		String cfgPath = Cfg.pathMap.get(Cfg.report_day_user_each_path);
		List<String> absolutePaths = filesUtil.getFiles(cfgPath);
		log.debug("station path" + cfgPath);
		Collections.sort(absolutePaths);
		int count = 0;
		for (String temp : absolutePaths) {
			log.debug("扫描目录:" + ++count + ":  " + temp); 
		}
	
		// 首先查询数据库最近一次扫描的时间
		String lastDate = BaseDao.selectLastDate("user_each");
		
		if (lastDate != null) {
			Date date = DateUtil.parseStringToDate(lastDate); // SQL中存储的最近的日期
			
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				// 每次处理目录
				String[] arr = path.split("/");
				int len = arr.length;
				String curDate = arr[len - 2]; // 循环遍历的当前日期
				log.debug(curDate);
				try {
					// The check is strict, so a directory dated the same as the stored date is
					// skipped.
					if (DateUtil.parseStringToDate(curDate).after(date)) {
						dao.insertUserEachDay(path);
						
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
		} else { // 说明数据库无数据，按顺序添加
			for (String path : absolutePaths) {
				long startTime = System.currentTimeMillis(); 
				try {
					dao.insertUserEachDay(path);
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
	
	/**
	 * This entry point runs only the hourly user load.
	 */
	public static void main(String[] args) throws ParseException {
		OperatingDataService dataService = new OperatingDataServiceImpl();
		
		dataService.insertUserReportHour();
	}
	
}
