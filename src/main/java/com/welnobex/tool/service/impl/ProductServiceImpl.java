/*
 * Feeds product report files into their report tables at day, month and year level. Every method
 * reads its root folder from Cfg.pathMap, lists and sorts the files, and looks up through BaseDao
 * the newest period already present in the matching product table. It then hands each later file
 * to a new ProductDaoImpl. A file's period comes from the name of the folder that contains it. An
 * IOException on any file stops that method's loop, and ParseException is passed up to the caller.
 */
package com.welnobex.tool.service.impl;

import com.welnobex.tool.dao.BaseDao;
import com.welnobex.tool.dao.ProductDao;
import com.welnobex.tool.dao.impl.ProductDaoImpl;
import com.welnobex.tool.service.ProductService;
import com.welnobex.tool.util.Cfg;
import com.welnobex.tool.util.DateUtil;
import com.welnobex.tool.util.FilesUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ProductServiceImpl implements ProductService {
    private static Logger log = Logger.getLogger(ProductServiceImpl.class);

    /**
     * Day-level load checked against product_hreport: files in folders dated after its last date
     * are inserted, or all files when it has none.
     */
    @Override
    public void insertProductReportDay() throws ParseException {

        ProductDao productDao = new ProductDaoImpl();
        FilesUtil filesUtil = new FilesUtil();
        String cfgPath = Cfg.pathMap.get(Cfg.report_day_product_path);
        // The list is sorted in place by full path string, which sets the order of inserts and of
        // the numbered debug log.
        List<String> absolutePaths = filesUtil.getFiles(cfgPath);

        // 按文件路径排序
        Collections.sort(absolutePaths);

        int count = 0;
        for (String temp : absolutePaths) {
            log.debug("扫描目录:" + (++count) + ":  " + temp);
        }
        // A null date means the table has nothing to compare against, so the else branch loads
        // every file.
        String lastDate=BaseDao.selectLastDate("product_hreport");

        if (lastDate!=null) {
            Date date=DateUtil.parseStringToDate(lastDate);
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                //获取文件对应的日期

                String[] arr=path.split("/");
                int len=arr.length;
                // Takes the second-to-last path element: in /base/D/f.txt the parts are empty,
                // base, D and f.txt, so index len-2 yields the folder D.
                String curDate=arr[len-2];

                try {
                    // Equal dates fail after and are skipped; an unparseable folder name raises
                    // ParseException, which escapes the try because only IOException is caught.
                    if(DateUtil.parseStringToDate(curDate).after(date)) {
                        productDao.insertProductReportDay(path);

                        // Elapsed time covers the date check and the insert, measured from before
                        // the split.
                        long endTime = System.currentTimeMillis();
                        log.debug("生成SQL时长：" + (endTime - startTime));
                        log.debug("插入成功，路径为：" + path);
                    }
                } catch (IOException e) {
                    log.error("插入异常,路径为：" + path);
                    e.printStackTrace();
                    // Later folders would store a newer date and this file would never be retried.
                    break;
                }
            }
        }else{
            // Unfiltered branch: inserts in sorted order and halts at the first IOException.
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                try {
                    productDao.insertProductReportDay(path);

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

    /**
     * Month variant of the day load, tested against product_mreport; folder names still go through
     * DateUtil.parseStringToDate.
     */
    @Override
    public void insertProductReportMonth() throws ParseException {
        ProductDao productDao = new ProductDaoImpl();
        FilesUtil filesUtil = new FilesUtil();
        String cfgPath = Cfg.pathMap.get(Cfg.report_month_product_path);
        List<String> absolutePaths = filesUtil.getFiles(cfgPath);

        // 按文件路径排序
        Collections.sort(absolutePaths);

        int count = 0;
        for (String temp : absolutePaths) {
            log.debug("扫描目录:" + (++count) + ":  " + temp);
        }

        String lastDate=BaseDao.selectLastDate("product_mreport");

        if (lastDate!=null) {
            Date date=DateUtil.parseStringToDate(lastDate);
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();


                String[] arr=path.split("/");
                int len=arr.length;
                String curDate=arr[len-2];
                try {
                    if(DateUtil.parseStringToDate(curDate).after(date)) {
                        productDao.insertProductReportMonth(path);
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
        }else{
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                try {
                    productDao.insertProductReportMonth(path);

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
    /**
     * Year-level load against product_yreport, where the period check uses the integer year and
     * month taken from the folder name instead of a parsed date.
     */
    @Override
    public void insertProductReportYear() throws  ParseException {
        ProductDao productDao = new ProductDaoImpl();
        FilesUtil filesUtil = new FilesUtil();
        String cfgPath = Cfg.pathMap.get(Cfg.report_year_product_path);
        List<String> absolutePaths = filesUtil.getFiles(cfgPath);
        log.debug("operation path"+cfgPath);
        // 按文件路径排序
        Collections.sort(absolutePaths);

        int count = 0;
        for (String temp : absolutePaths) {
            log.debug("扫描目录:" + (++count) + ":  " + temp);
        }

        // Index 0 is the stored year and index 1 the month; both must be non-null for filtering,
        // otherwise every file is loaded.
        String[] lastYearMonth=BaseDao.selectLastYearMonth("product_yreport");

        if (lastYearMonth[0]!=null&&lastYearMonth[1]!=null) {
            int lastYear=Integer.parseInt(lastYearMonth[0]);
            int lastMonth=Integer.parseInt(lastYearMonth[1]);

            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();

                //获取文件对应的日期
                String[] arr=path.split("/");
                int len=arr.length;
                String curYearMonth=arr[len-2];
                // Splitting on a hyphen and parsing each side as an int means a non-numeric side
                // throws NumberFormatException out of the method.
                String[] yearMonth=curYearMonth.split("-");
                // Names that do not split into exactly two parts are passed over without logging.
                if(yearMonth.length==2) {
                    int curYear = Integer.parseInt(yearMonth[0]);
                    int curMonth=Integer.parseInt(yearMonth[1]);
                    try {
                        // Year first, then month: with stored year Y and month 5, month 6 of Y and
                        // month 1 of Y+1 load, while month 5 of Y does not.
                        if (curYear > lastYear || (curYear == lastYear && curMonth>lastMonth)) {
                            productDao.insertProductReportYear(path);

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
            // Here folder names are never read, so files are inserted whatever their folder is
            // called.
            for (String path : absolutePaths) {
                long startTime = System.currentTimeMillis();
                try {
                    productDao.insertProductReportYear(path);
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
