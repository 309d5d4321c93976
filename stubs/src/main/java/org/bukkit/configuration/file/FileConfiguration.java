package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Bukkit's FileConfiguration: values under dotted paths into nested sections, and the
 * header written on top of the file.
 */
public abstract class FileConfiguration {
	protected final Map<String, Object> root = new LinkedHashMap<>();
	private final Options options = new Options();

	public Options options() {
		return options;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A new list, empty when the value is not a list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored under the key here, where Bukkit removes the key.
		section.put(keys[keys.length - 1], value);
	}

	/**
	 * Bukkit falls back to defaults set on the configuration; this stub has none.
	 */
	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public abstract void save(File file) throws IOException;

	/**
	 * Stand-in for Bukkit's FileConfigurationOptions.
	 */
	public static class Options {
		String header;

		public Options header(String header) {
			this.header = header;
			return this;
		}
	}
}
