/*
 * Declares station and user report load operations as argument-free void methods that may throw
 * ParseException, so callers pass no path or period and get no result back.
 */
package com.welnobex.tool.service;

import java.text.ParseException;

public interface OperatingDataService {

    //station
    void insertStationReportDay() throws ParseException;

    void insertStationReportMonth() throws ParseException;

    void insertStationReportQuarter() throws ParseException;

    void insertUserReportHour() throws ParseException;
    void insertUserReportDay() throws ParseException;
    void insertUserReportMonth() throws ParseException;
    void insertUserEachDay() throws ParseException;
    void insertStationDistribution() throws ParseException;
    void insertStationRecords() throws ParseException;
    void insertNewMStation() throws ParseException;
}
