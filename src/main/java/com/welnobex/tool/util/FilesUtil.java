/*
 * Recursively gathers the absolute paths of all files under a root into one instance list,
 * skipping paths containing "_SUCCESS".
 */
package com.welnobex.tool.util;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FilesUtil {

	/**
	 * Never cleared, so a second getFiles call on the same instance appends to earlier results.
	 */
	private List<String> absolutePaths = new LinkedList<String>();

	/**
	 * 获取filePath下的所有文件的绝对路径
	 */
	public List<String> getFiles(String filePath) {
		File root = new File(filePath);
		File[] files = root.listFiles();
		// listFiles gives null for a non-directory or an unreadable path, which is then returned
		// as a single entry.
		if (files == null) {
			absolutePaths.add(filePath);
			return absolutePaths;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// The result is ignored because the recursion fills the same list.
				getFiles(file.getAbsolutePath());
			} else {
				if(!file.getAbsolutePath().contains("_SUCCESS")){
					absolutePaths.add(file.getAbsolutePath());
				}
			}
		}
		return absolutePaths;
	}

	public static void main(String[] args) {
		FilesUtil fu = new FilesUtil();
		fu.getFiles("C:\\Users\\dev\\Desktop\\jjkkj");
	}
}
