/*
 * Stand-in for the Bukkit API, not the real one: nested settings read from and written to a
 * YAML file through SnakeYAML. A dotted path names a nested section: "Nicktag.enable" is
 * "enable" under "Nicktag".
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {

	private final Map<String, Object> root = new LinkedHashMap<>();

	public void set(String path, Object value) {
		section(path, true).put(last(path), value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * The items of a list as text; an empty list for anything else.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/**
	 * A number's int value; 0 for anything else.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * Writes block-style YAML in UTF-8 and creates missing parent folders.
	 */
	public void save(File file) throws IOException {
		if(file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}

	/**
	 * Replaces the contents with the file's.
	 */
	@SuppressWarnings("unchecked")
	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
		Object loaded;
		try(Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			loaded = new Yaml().load(in);
		} catch(YAMLException e) {
			throw new InvalidConfigurationException("Cannot read " + file, e);
		}
		if(loaded != null && !(loaded instanceof Map)) {
			throw new InvalidConfigurationException(file + " holds no sections", null);
		}
		root.clear();
		if(loaded != null) {
			root.putAll((Map<String, Object>) loaded);
		}
	}

	private Object get(String path) {
		Map<String, Object> section = section(path, false);
		return section == null ? null : section.get(last(path));
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	/**
	 * The map that holds the path's last key; missing sections are made when create is set,
	 * else null.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if(!(child instanceof Map)) {
				if(!create) {
					return null;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		return section;
	}
}
