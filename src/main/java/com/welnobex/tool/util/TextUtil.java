package com.welnobex.tool.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * 数据文件转SQL
 */
public class TextUtil {

	/**
	 * The VALUES text of a data file: one row a line, fields split by the separator setting,
	 * each field a quoted string literal. Null when the file has no rows.
	 */
	public static String parseText2SQL(String path) throws IOException {
		return parseText2SQL(path, Collections.<String>emptySet());
	}

	/**
	 * As parseText2SQL(path), leaving out the rows whose first field is one of skippedIds.
	 */
	public static String parseText2SQL(String path, Collection<String> skippedIds) throws IOException {
		String separator = Pattern.quote(Cfg.pathMap.get(Cfg.separator));
		StringBuilder values = new StringBuilder();
		for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] fields = line.split(separator, -1);
			if (skippedIds.contains(fields[0])) {
				continue;
			}
			values.append(values.length() == 0 ? "(" : ",(");
			for (int i = 0; i < fields.length; i++) {
				values.append(i == 0 ? "'" : ",'");
				values.append(fields[i].replace("\\", "\\\\").replace("'", "\\'")).append("'");
			}
			values.append(")");
		}
		return values.length() == 0 ? null : values.toString();
	}
}
