/*
 * Stand-in for the Bukkit API, not the real one: a FileConfiguration in YAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * The file's settings; empty for a missing file, and printed errors for an unreadable one.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch(FileNotFoundException e) {
			// A missing file is an empty configuration.
		} catch(Exception e) {
			e.printStackTrace();
		}
		return config;
	}
}
