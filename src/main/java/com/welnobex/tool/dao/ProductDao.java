/*
 * Declares the product report loads at day, month and year level; each takes a file path and
 * returns whether rows were inserted.
 */
package com.welnobex.tool.dao;

import java.io.IOException;

public interface ProductDao {
	
    /**
    * 产品运营相关-日指标 
    * 
    * @throws IOException
    */
	boolean insertProductReportDay(String filePath) throws IOException;
 
    /**
    * 产品运营相关-月指标 
    * 
    * @throws IOException
    */
	boolean insertProductReportMonth(String filePath) throws IOException;

    /**
    * 产品运营相关-年指标 
    * 
    * @throws IOException
    */
	boolean insertProductReportYear(String filePath) throws IOException;

}
