package com.nordetix.tool.utils;

import com.welnobex.tool.util.Cfg;
import com.welnobex.tool.util.TextUtil;

import java.io.IOException;
import java.util.Map;

public class CommonMathod {

	/**
	 * 配置文件中该key对应的目录
	 */
	public static String getFileLogPath(String key) {
		return Cfg.pathMap.get(key);
	}

	/**
	 * The values of every row of the file; null when it has none.
	 */
	public static String parseStaticText2SQL(String file) throws IOException {
		return TextUtil.parseText2SQL(file);
	}

	/**
	 * The values of the rows whose id (first field) is not a key of known; null when none is new.
	 */
	public static String parseStaticText2SQL(String file, Map<String, String> known) throws IOException {
		return TextUtil.parseText2SQL(file, known.keySet());
	}
}
