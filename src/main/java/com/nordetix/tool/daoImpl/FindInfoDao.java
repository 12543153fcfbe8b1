/*
 * Declares four string-to-string lookup maps and the date text that saveArticleMreport compares
 * with folder names.
 */
package com.nordetix.tool.daoImpl;

import java.util.Map;

public interface FindInfoDao {

	public Map<String, String> getShopMap();

	public Map<String, String> getChannelMap();

	public Map<String, String> getTypeMap();

	public Map<String, String> getAreaMap();

	public String getArticleDetaildDate();
}
