// Stand-in of the Bukkit API: values under dotted paths, "A.B.C" being key C in section B in
// section A, over an optional set of defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public class Options {
		/** With true, save writes each default key that has no value of its own. */
		public Options copyDefaults(boolean copy) {
			copyDefaults = copy;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	/** 0 when the path holds no number. */
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				section.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) next;
		}
		section.put(keys[keys.length - 1], value);
	}

	public abstract void save(File file) throws IOException;

	/** The values to write: with copyDefaults, the defaults are copied in first where absent. */
	protected Map<String, Object> valuesToSave() {
		if (copyDefaults && defaults != null) {
			copyMissing(defaults.values, values);
		}
		return values;
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object own = into.get(entry.getKey());
			if (entry.getValue() instanceof Map) {
				if (own == null) {
					into.put(entry.getKey(), own = new LinkedHashMap<String, Object>());
				}
				if (own instanceof Map) {
					copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) own);
				}
			} else if (own == null) {
				into.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
