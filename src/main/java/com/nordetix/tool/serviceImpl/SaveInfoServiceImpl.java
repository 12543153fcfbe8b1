/*
 * Loads text files from configured directories into the database. Each method lists the files
 * under its directory, sorts them, turns the chosen ones into SQL values text with CommonMathod
 * and hands that text to a new SaveInfoDaoImpl. The four lookup-table methods first fetch a map
 * and take only files in a folder named pdate. saveArticleMreport instead takes files in folders
 * later than the date already stored, or all files when no date is stored. Each method wraps its
 * whole body in a catch of Exception, so no Exception reaches the caller.
 */
package com.nordetix.tool.serviceImpl;

import com.welnobex.tool.util.DateUtil;
import com.welnobex.tool.util.FilesUtil;
import com.nordetix.tool.daoImpl.FindInfoDao;
import com.nordetix.tool.daoImpl.FindInfoDaoImpl;
import com.nordetix.tool.daoImpl.SaveInfoDao;
import com.nordetix.tool.daoImpl.SaveInfoDaoImpl;
import com.nordetix.tool.utils.CommonMathod;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SaveInfoServiceImpl implements SaveInfoService {

	private static Logger log = Logger.getLogger(SaveInfoServiceImpl.class);

	/**
	 * Reassigned by each method before use, so no method needs another one to have run first.
	 */
	private FindInfoDao findDao;

	private SaveInfoDao saveDao;

	@Override
	public void saveChannel() {

		try {
			String filePath = CommonMathod.getFileLogPath("tb_h5_channel_static_path");
			FilesUtil futil = new FilesUtil();
			List<String> listFile = futil.getFiles(filePath);

			// The sort is lexical, so yyyy-MM-dd folders under one parent are visited oldest
			// first.
			Collections.sort(listFile);

			findDao = new FindInfoDaoImpl();
			Map<String, String> channelMap = findDao.getChannelMap();

			String format = "yyyy-MM-dd";
			// pdate is today's date shifted by -1 through DateUtil, both as yyyy-MM-dd text, and
			// only files whose folder has exactly that name are loaded.
			String pdate = DateUtil.getDate(format, DateUtil.getNow(format), -1);

			for (int i = 0; i < listFile.size(); i++) {

				String fileName = listFile.get(i);

				log.info("filePath--->" + fileName);
				// Backslashes become slashes so that Windows paths split the same way. For
				// example, a\b\c.txt gives the parts a, b and c.txt, and ar[ar.length - 2] is the
				// folder b.
				fileName = fileName.replace("\\", "/");
				String[] ar = fileName.split("/");

				// A path with no separator splits into one part, so the index is -1; the exception
				// lands in the outer catch and skips every remaining file.
				if (ar[ar.length - 2].equals(pdate)) {

					String sql = CommonMathod.parseStaticText2SQL(fileName, channelMap);

					// A null result from the parse means nothing to insert for this file, so it is
					// logged and the loop moves on.
					if (sql == null) {
						log.info("-->保存数据已存在");
					} else {
						log.info("保存的渠道路径--->" + fileName);

						saveDao = new SaveInfoDaoImpl();
						// The dao catches and logs its own insert failure, so one bad file does
						// not stop the files after it.
						saveDao.saveChannel(sql);
					}
				}
			}

		} catch (Exception e) {
			log.error("保存渠道异常");
			e.printStackTrace();
		}
	}

	@Override
	public void saveArticleType() {

		try {
			String filePath = CommonMathod.getFileLogPath("tb_h5_type_static_path");
			FilesUtil futil = new FilesUtil();
			List<String> listFile = futil.getFiles(filePath);

			Collections.sort(listFile);

			findDao = new FindInfoDaoImpl();
			Map<String, String> typeMap = findDao.getTypeMap();

			String format = "yyyy-MM-dd";
			String pdate = DateUtil.getDate(format, DateUtil.getNow(format), -1);

			for (int i = 0; i < listFile.size(); i++) {

				String fileName = listFile.get(i);

				log.info("filePath--->" + fileName);
				fileName = fileName.replace("\\", "/");
				String[] ar = fileName.split("/");

				if (ar[ar.length - 2].equals(pdate)) {

					String sql = CommonMathod.parseStaticText2SQL(fileName, typeMap);

					if (sql == null) {
						log.info("-->保存数据已存在");
					} else {
						log.info("保存的资讯类型路径--->" + fileName);

						saveDao = new SaveInfoDaoImpl();
						saveDao.saveArticleType(sql);
					}
				}
			}

		} catch (Exception e) {
			log.error("保存资讯类型异常");
			e.printStackTrace();
		}
	}

	@Override
	public void saveArea() {

		try {
			String filePath = CommonMathod.getFileLogPath("tb_h5_area_static_path");
			FilesUtil futil = new FilesUtil();
			List<String> listFile = futil.getFiles(filePath);

			Collections.sort(listFile);

			findDao = new FindInfoDaoImpl();
			Map<String, String> areaMap = findDao.getAreaMap();

			String format = "yyyy-MM-dd";
			String pdate = DateUtil.getDate(format, DateUtil.getNow(format), -1);

			for (int i = 0; i < listFile.size(); i++) {

				String fileName = listFile.get(i);

				log.info("filePath--->" + fileName);
				fileName = fileName.replace("\\", "/");
				String[] ar = fileName.split("/");

				if (ar[ar.length - 2].equals(pdate)) {

					String sql = CommonMathod.parseStaticText2SQL(fileName, areaMap);

					if (sql == null) {
						log.info("-->保存数据已存在");
					} else {
						log.info("保存的地区路径--->" + fileName);

						saveDao = new SaveInfoDaoImpl();
						saveDao.saveArea(sql);
					}
				}
			}

		} catch (Exception e) {
			log.error("保存地区异常");
			e.printStackTrace();
		}
	}

	@Override
	public void saveShop() {

		try {
			String filePath = CommonMathod.getFileLogPath("tb_h5_shop_static_path");
			FilesUtil futil = new FilesUtil();
			List<String> listFile = futil.getFiles(filePath);

			Collections.sort(listFile);

			findDao = new FindInfoDaoImpl();
			Map<String, String> shopMap = findDao.getShopMap();

			String format = "yyyy-MM-dd";
			String pdate = DateUtil.getDate(format, DateUtil.getNow(format), -1);

			for (int i = 0; i < listFile.size(); i++) {

				String fileName = listFile.get(i);

				log.info("filePath--->" + fileName);
				fileName = fileName.replace("\\", "/");
				String[] ar = fileName.split("/");

				if (ar[ar.length - 2].equals(pdate)) {
					log.info("filePath1--->" + fileName);
					String sql = CommonMathod.parseStaticText2SQL(fileName, shopMap);

					if (sql == null) {
						log.info("-->保存数据已存在");
					} else {
						log.info("保存的店铺路径--->" + fileName);

						saveDao = new SaveInfoDaoImpl();
						// As with the other lookup tables, a failed shop insert is swallowed in
						// the dao and the loop continues.
						saveDao.saveShop(sql);
					}
				}
			}

		} catch (Exception e) {
			log.error("保存店铺异常");
			e.printStackTrace();
		}
	}

	@Override
	public void saveArticleMreport() {

		try {
			String filePath = CommonMathod.getFileLogPath("report_day_h5_article_detail");
			FilesUtil futil = new FilesUtil();
			List<String> listFile = futil.getFiles(filePath);

			Collections.sort(listFile);

			findDao = new FindInfoDaoImpl();
			// tbDate is compared below with each folder name; when it is null, every listed file
			// goes to the load.
			String tbDate = findDao.getArticleDetaildDate();

			// With no stored date there is no folder filter and no path split, so every file is
			// parsed in sorted order.
			if (tbDate == null) {
				for (int i = 0; i < listFile.size(); i++) {

					String fileName = listFile.get(i);

					fileName = fileName.replace("\\", "/");

					// This one-argument parse takes no lookup map, unlike the four table loads.
					String sql = CommonMathod.parseStaticText2SQL(fileName);

					if (sql == null) {
						log.info("-->保存数据不存在");
					} else {
						log.info("保存的资讯详情月报路径--->" + fileName);

						saveDao = new SaveInfoDaoImpl();
						// A rethrown insert failure from the dao leaves this loop, like the one in
						// the else branch, and lands in the catch at the end of the method, which
						// logs it and returns normally.
						saveDao.saveArticleMreport(sql);
					}
				}
			} else {
				for (int i = 0; i < listFile.size(); i++) {

					String fileName = listFile.get(i);

					log.info("filePath--->" + fileName);
					fileName = fileName.replace("\\", "/");
					String[] arr = fileName.split("/");

					int len = arr.length;

					// curDate is the parent folder's name, compared as yyyy-MM-dd text.
					String curDate = arr[len - 2];

					String format = "yyyy-MM-dd";

					// Only folders strictly later than tbDate pass, so a folder equal to tbDate is
					// skipped and a rerun does not insert it twice.
					if (DateUtil.compareStringDate(curDate, tbDate, format) > 0) {

						String sql = CommonMathod.parseStaticText2SQL(fileName);

						if (sql == null) {
							log.info("-->保存数据不存在");
						} else {
							log.info("保存的资讯详情月报路径--->" + fileName);

							saveDao = new SaveInfoDaoImpl();
							saveDao.saveArticleMreport(sql);
						}
					}
				}
			}

		} catch (Exception e) {
			log.error("保存资讯详情月报异常");
			e.printStackTrace();
		}
	}
}
