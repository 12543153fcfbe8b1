/*
 * Contract for the day, month and year product report loads implemented by ProductServiceImpl.
 */
package com.welnobex.tool.service;

import java.text.ParseException;

public interface ProductService {
    void insertProductReportDay() throws ParseException;
    void insertProductReportMonth() throws ParseException;
    void insertProductReportYear() throws ParseException;

}
