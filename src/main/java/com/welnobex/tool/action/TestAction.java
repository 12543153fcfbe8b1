/*
 * Runs only the yearly resource load and then the yearly operation load. Each is the last call of
 * its group in Action's full batch, so the two can be run by themselves.
 */
package com.welnobex.tool.action;

import com.welnobex.tool.service.OperationService;
import com.welnobex.tool.service.ResourceService;
import com.welnobex.tool.service.impl.OperationServiceImpl;
import com.welnobex.tool.service.impl.ResourceServiceImpl;

import java.text.ParseException;

public class TestAction {
	public static void main(String[] args) throws ParseException {
	      
	      ResourceService resourceService = new ResourceServiceImpl();
	      resourceService.insertResourceReportYear();
	      
	      OperationService operationService = new OperationServiceImpl();
	      operationService.insertOperationReportYear();

	}
}
