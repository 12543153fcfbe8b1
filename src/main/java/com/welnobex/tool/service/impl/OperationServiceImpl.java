/*
 * Loads operation report files into database tables at day, month and year level, and all three
 * methods follow one path. Each takes a root folder from Cfg.pathMap, lists its files through
 * FilesUtil, sorts the paths, asks BaseDao for the newest period already stored in the matching
 * table, then passes each later file to a fresh OperationDaoImpl. A file's period is the name of
 * its parent folder. When no period is stored, every file is loaded. The first IOException ends a
 * method's loop, and ParseException goes to the caller.
 */
package com.welnobex.tool.service.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.OperationDao;
import com.welnobex.tool.dao.impl.OperationDaoImpl;
import com.welnobex.tool.service.OperationService;
import com.welnobex.tool.util.Cfg;
import com.welnobex.tool.util.DateUtil;
import com.welnobex.tool.util.FilesUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class OperationServiceImpl implements OperationService {

    private static Logger log = Logger.getLogger(OperationServiceImpl.class);

    /**
     * Day load against operation_hreport: files whose folder date is strictly after its latest
     * date are inserted, or all files when it returns no date.
     */
    @Override
    public void insertOperationReportDay() throws ParseException {
        OperationDao operationDao = new OperationDaoImpl();
        FilesUtil filesUtil = new FilesUtil();
        String cfgPath = Cfg.pathMap.get(Cfg.report_day_operation_path);
        // The returned list is sorted in place, so it must be mutable, and the sorted order is the
        // insert order.
        List<String> absolutePaths = filesUtil.getFiles(cfgPath);

        // 按文件路径排序
        Collections.sort(absolutePaths);

        int count = 0;
        for (String temp : absolutePaths) {
            log.debug("扫描目录:" + (++count) + ":  " + temp);
        }

        // A null result selects the unfiltered branch; otherwise it is parsed with DateUtil, the
        // same way as the folder names.
        String lastDate=BaseDao.selectLastDate("operation_hreport");

        if (lastDate!=null) {
            Date date=DateUtil.parseStringToDate(lastDate);
            for (String path : absolutePaths) {
                // Timing starts before the folder check but is logged only after a successful
                // insert.
                long startTime = System.currentTimeMillis();

                //获取文件对应的日期
                String[] arr=path.split("/");
                int len=arr.length;
                // For /root/X/data.csv the split yields an empty string, root, X and data.csv, so
                // len-2 picks the parent folder X.
                String curDate=arr[len-2];

                try {
                    // The after check is strict, so a folder equal to the stored date is skipped;
                    // an unparseable folder name throws ParseException, which this catch does not
                    // take, and that ends the method.
                    if(DateUtil.parseStringToDate(curDate).after(date)) {
                        operationDao.insertOperationReportDay(path);

                        long endTime = System.currentTimeMillis();
                        log.debug("生成SQL时长：" + (endTime - startTime));
                        log.debug("插入成功，路径为：" + path);
                    }
                }
                catch (IOException e){
                    log.error("插入异常,路径为：" + path);
                    e.printStackTrace();
                    // Later folders would store a newer date and this file would never be retried.
                    break;
                }
            }
        }else{
            // With no stored date, every file is inserted in sorted order whatever its folder is
            // called.
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                try {
                    operationDao.insertOperationReportDay(path);

                    long endTime = System.currentTimeMillis();
                    log.debug("生成SQL时长：" + (endTime - startTime));
                    log.debug("插入成功，路径为：" + path);
                }
                catch (IOException e){
                    log.error("插入异常,路径为：" + path);
                    e.printStackTrace();
                    break;
                }
            }
        }
    }


    /**
     * Month load with the same flow against operation_mreport; month folders are still parsed by
     * DateUtil.parseStringToDate and compared with after.
     */
    @Override
    public void insertOperationReportMonth() throws ParseException {
        OperationDao operationDao = new OperationDaoImpl();
        FilesUtil filesUtil = new FilesUtil();
        String cfgPath = Cfg.pathMap.get(Cfg.report_month_operation_path);
        List<String> absolutePaths = filesUtil.getFiles(cfgPath);

        // 按文件路径排序
        Collections.sort(absolutePaths);

        int count = 0;
        for (String temp : absolutePaths) {
            log.debug("扫描目录:" + (++count) + ":  " + temp);
        }

        String lastDate=BaseDao.selectLastDate("operation_mreport");

        if (lastDate!=null) {
            Date date=DateUtil.parseStringToDate(lastDate);
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                //获取文件对应的日期
                String[] arr=path.split("/");
                int len=arr.length;
                String curDate=arr[len-2];
                try {
                    if(DateUtil.parseStringToDate(curDate).after(date)) {
                        operationDao.insertOperationReportMonth(path);

                        long endTime = System.currentTimeMillis();
                        log.debug("生成SQL时长：" + (endTime - startTime));
                        log.debug("插入成功，路径为：" + path);
                    }
                }
                catch (IOException e){
                    log.error("插入异常,路径为：" + path);
                    e.printStackTrace();
                    break;
                }
            }
        }else{
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                try {
                    operationDao.insertOperationReportMonth(path);
                    long endTime = System.currentTimeMillis();
                    log.debug("生成SQL时长：" + (endTime - startTime));
                    log.debug("插入成功，路径为：" + path);
                }
                catch (IOException e){
                    log.error("插入异常,路径为：" + path);
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * Year load against operation_yreport that compares folder names as integer year and month
     * rather than as parsed dates.
     */
    @Override
    public void insertOperationReportYear() throws  ParseException {
        OperationDao operationDao = new OperationDaoImpl();
        FilesUtil filesUtil = new FilesUtil();
        String cfgPath = Cfg.pathMap.get(Cfg.report_year_operation_path);
        List<String> absolutePaths = filesUtil.getFiles(cfgPath);
        log.debug("operation path"+cfgPath);
        // 按文件路径排序
        Collections.sort(absolutePaths);

        int count = 0;
        for (String temp : absolutePaths) {
            log.debug("扫描目录:" + (++count) + ":  " + temp);
        }

        // Index 0 holds the stored year and index 1 the month; if either is null, every file is
        // loaded.
        String[] lastYearMonth=BaseDao.selectLastYearMonth("operation_yreport");

        if (lastYearMonth[0]!=null&&lastYearMonth[1]!=null) {
            int lastYear=Integer.parseInt(lastYearMonth[0]);
            int lastMonth=Integer.parseInt(lastYearMonth[1]);

            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();

                //获取文件对应的日期
                String[] arr=path.split("/");
                int len=arr.length;
                String curYearMonth=arr[len-2];
                // Splits on a hyphen and parses both sides as ints; a non-numeric side throws
                // NumberFormatException, which is not caught.
                String[] yearMonth=curYearMonth.split("-");
                // Names that do not split into exactly two parts are skipped without a log entry.
                if(yearMonth.length==2) {
                    int curYear = Integer.parseInt(yearMonth[0]);
                    int curMonth=Integer.parseInt(yearMonth[1]);
                    try {
                        // Year first, then month: with stored month 5 of year Y, month 6 of Y and
                        // any month of Y+1 pass, but month 5 of Y does not.
                        if (curYear > lastYear || (curYear == lastYear && curMonth>lastMonth)) {
                            operationDao.insertOperationReportYear(path);

                            long endTime = System.currentTimeMillis();
                            log.debug("生成SQL时长：" + (endTime - startTime));
                            log.debug("插入成功，路径为：" + path);
                        }
                    } catch (IOException e) {
                        log.error("插入异常,路径为：" + path);
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }else{
            // Folder names are not read here, so even names that would fail the hyphen check above
            // get inserted.
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                try {
                    operationDao.insertOperationReportYear(path);
                    long endTime = System.currentTimeMillis();
                    log.debug("生成SQL时长：" + (endTime - startTime));
                    log.debug("插入成功，路径为：" + path);

                } catch (IOException e) {
                    log.error("插入异常,路径为：" + path);
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
