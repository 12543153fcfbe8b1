/*
 * Declares five no-argument loads, each reading its own set of files and inserting them.
 */
package com.nordetix.tool.serviceImpl;

public interface SaveInfoService {

	public void saveChannel();

	public void saveArticleType();

	public void saveArea();

	public void saveShop();

	public void saveArticleMreport();
}
