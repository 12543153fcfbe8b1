/*
 * Declares argument-free day, month and year resource report loads that may throw ParseException.
 */
package com.welnobex.tool.service;

import java.text.ParseException;

public interface ResourceService {

    void insertResourceReportDay() throws ParseException;

    void insertResourceReportMonth() throws ParseException;

    void insertResourceReportYear() throws ParseException;

}
