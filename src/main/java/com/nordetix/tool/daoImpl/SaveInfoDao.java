/*
 * Declares one insert per target table, each taking the values text that completes its SQL
 * statement.
 */
package com.nordetix.tool.daoImpl;

public interface SaveInfoDao {

	public void saveChannel(String sqlValues);

	public void saveArticleType(String sqlValues);

	public void saveArea(String sqlValues);

	public void saveShop(String sqlValues);

	public void saveArticleMreport(String sqlValues);
}
