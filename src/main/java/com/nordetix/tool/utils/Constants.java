/*
 * Holds the INSERT prefixes for the four H5 lookup tables and the article report table. A caller
 * appends the row tuples, and each tuple's field order must match the column list.
 */
package com.nordetix.tool.utils;

/**
 * The INSERT statements of the H5 tables; the values follow them.
 */
public class Constants {

	public static final String tb_h5_channel = "INSERT INTO tb_h5_channel (channel_id, channel_name) VALUES";

	public static final String tb_h5_type = "INSERT INTO tb_h5_type (type_id, type_name) VALUES";

	public static final String tb_h5_area = "INSERT INTO tb_h5_area (area_id, area_name) VALUES";

	public static final String tb_h5_shop = "INSERT INTO tb_h5_shop (shop_id, shop_name) VALUES";

	public static final String tb_article_detail_mreport = "INSERT INTO tb_article_detail_mreport (date, article_id, channel_id, type_id, area_id, shop_id, pv, uv) VALUES";
}
