/*
 * Gives database tests a shared base. A static block rewrites Cfg.pathMap before any test runs. A
 * @Before hook deletes the data folder and truncates every table, running schema.sql only on its
 * first call. Helpers write rows into a dated folder and read query results back as tab-joined
 * strings that compare directly with the input lines.
 */
package com.welnobex.tool;

import com.welnobex.tool.util.Cfg;
import com.welnobex.tool.util.DBUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Stream;

import org.junit.Before;

/**
 * Points every folder setting below target/test-data and the database at report_test (or the
 * test.jdbc.url property), loads schema.sql, and empties the folders and tables before each test.
 */
public abstract class DbTestCase {

	/**
	 * Made absolute, so every folder setting stored below is an absolute path.
	 */
	protected static final Path ROOT = new File("target/test-data").getAbsoluteFile().toPath();

	/**
	 * Because the field is static, it is shared by every subclass, so the schema is loaded once
	 * per JVM.
	 */
	private static boolean schemaLoaded;

	static {
		// The key set is copied before the loop writes into the same map. The separator and jdbc.*
		// settings keep their values, and every other key becomes ROOT/key.
		for (String key : new ArrayList<String>(Cfg.pathMap.keySet())) {
			if (!key.equals(Cfg.separator) && !key.startsWith("jdbc.")) {
				Cfg.pathMap.put(key, ROOT.resolve(key).toString());
			}
		}
		// The system property overrides the database URL, and the credentials still come from the
		// configuration.
		Cfg.pathMap.put("jdbc.url", System.getProperty("test.jdbc.url", "jdbc:mysql://localhost:3306/report_test"));
	}

	@Before
	public void cleanFoldersAndTables() throws Exception {
		if (Files.exists(ROOT)) {
			try (Stream<Path> paths = Files.walk(ROOT)) {
				// Reverse order visits children before their parents, so each folder is already
				// empty when it is deleted. ROOT itself goes too and is recreated by writeFile.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		try (Connection connection = DBUtil.getConnection(); Statement st = connection.createStatement()) {
			if (!schemaLoaded) {
				try (InputStream in = getClass().getResourceAsStream("/schema.sql")) {
					// The \A delimiter makes next() return the whole resource, which is then split
					// on semicolons. A semicolon inside a string or comment would therefore break
					// a statement apart.
					for (String sql : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";")) {
						if (!sql.trim().isEmpty()) {
							st.execute(sql);
						}
					}
				}
				schemaLoaded = true;
			}
			// Names are collected first so the SHOW TABLES result set is closed before TRUNCATE
			// reuses the same Statement.
			List<String> tables = new ArrayList<String>();
			try (ResultSet rs = st.executeQuery("SHOW TABLES")) {
				while (rs.next()) {
					tables.add(rs.getString(1));
				}
			}
			for (String table : tables) {
				st.execute("TRUNCATE TABLE " + table);
			}
		}
	}

	/** Writes the rows, one a line, to the file below the folder that the setting names. */
	protected static Path writeFile(String key, String folder, String file, String... rows) throws IOException {
		Path dir = Files.createDirectories(ROOT.resolve(key).resolve(folder));
		// An empty _SUCCESS marker is written beside every data file.
		Files.write(dir.resolve("_SUCCESS"), new byte[0]);
		return Files.write(dir.resolve(file), Arrays.asList(rows), StandardCharsets.UTF_8);
	}

	protected static Path write(String key, String folder, String... rows) throws IOException {
		return writeFile(key, folder, "part-00000", rows);
	}

	/** The rows of the query, columns joined by tabs; station's logging_date is left out. */
	protected static List<String> rows(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection connection = DBUtil.getConnection();
				ResultSet rs = connection.createStatement().executeQuery(sql)) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					if (!md.getColumnName(i).equals("logging_date")) {
						// Columns come in table order, so a SELECT * row equals an input line only
						// when the file's fields follow the table's columns.
						row.append(i == 1 ? "" : "\t").append(rs.getString(i));
					}
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}
}
