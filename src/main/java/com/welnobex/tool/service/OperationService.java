/*
 * Contract for the three operation report loads that OperationServiceImpl carries out from report
 * files.
 */
package com.welnobex.tool.service;

import java.text.ParseException;

public interface OperationService {

    void insertOperationReportDay() throws ParseException;

    void insertOperationReportMonth() throws ParseException;

    void insertOperationReportYear() throws ParseException;


}
