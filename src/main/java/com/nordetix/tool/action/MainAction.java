/*
 * Entry point that runs the h5 save steps of a SaveInfoService one after another in a single
 * thread; nothing catches their exceptions, so a failing step stops all later steps and the end
 * log line.
 */
package com.nordetix.tool.action;

import com.nordetix.tool.serviceImpl.SaveInfoService;
import com.nordetix.tool.serviceImpl.SaveInfoServiceImpl;

import org.apache.log4j.Logger;

/**
 * 
 * 主控制action
 *
 */
public class MainAction {
	
	private static Logger log = Logger.getLogger(SaveInfoServiceImpl.class);

	public static void main(String[] args) {
	     log.info("开始保存h5数据");
	     SaveInfoService save = new SaveInfoServiceImpl();
	     //保存频道数据
	     save.saveChannel();
	     //保存article_type数据
	     save.saveArticleType();
	     //保存地区数据
	     save.saveArea();
	     //保存商户数据
	     save.saveShop();
	     //保存文章月数据
	     save.saveArticleMreport();
	     
	     log.info("结束保存h5数据");
	}

}
