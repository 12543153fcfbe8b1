/*
 * Runs the full report load as one batch. main builds each service implementation directly and
 * calls its insert methods in a fixed sequence. First come the operating-data loads (station
 * reports by day, month and quarter, then user reports, station layout and new stations).
 * Operation, product and resource reports follow, each at day, month and year level. No call takes
 * an argument, so the services decide which files are read. The steps run one after another on the
 * main thread, and a ParseException is passed out of main.
 */
package com.welnobex.tool.action;

import com.welnobex.tool.service.OperatingDataService;
import com.welnobex.tool.service.OperationService;
import com.welnobex.tool.service.ProductService;
import com.welnobex.tool.service.ResourceService;
import com.welnobex.tool.service.impl.OperatingDataServiceImpl;
import com.welnobex.tool.service.impl.OperationServiceImpl;
import com.welnobex.tool.service.impl.ProductServiceImpl;
import com.welnobex.tool.service.impl.ResourceServiceImpl;

import java.text.ParseException;

public class Action {

	public static void main(String[] args) throws ParseException {
		OperatingDataService operatingDataService = new OperatingDataServiceImpl();
		operatingDataService.insertStationReportDay();
		operatingDataService.insertStationReportMonth();
		operatingDataService.insertStationReportQuarter();
		operatingDataService.insertUserReportHour();
		operatingDataService.insertUserReportDay();
		operatingDataService.insertUserReportMonth();
		operatingDataService.insertUserEachDay();
		operatingDataService.insertStationDistribution();
		operatingDataService.insertStationRecords();
		operatingDataService.insertNewMStation();

		OperationService operationService = new OperationServiceImpl();
		operationService.insertOperationReportDay();
		operationService.insertOperationReportMonth();
		operationService.insertOperationReportYear();

		ProductService productService = new ProductServiceImpl();
		productService.insertProductReportDay();
		productService.insertProductReportMonth();
		productService.insertProductReportYear();

		ResourceService resourceService = new ResourceServiceImpl();
		resourceService.insertResourceReportDay();
		resourceService.insertResourceReportMonth();
		resourceService.insertResourceReportYear();
	}

}
