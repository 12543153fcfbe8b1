package com.welnobex.tool.action;

import java.text.ParseException;

public class Action {

	public static void main(String[] args) throws ParseException {
	}

}
