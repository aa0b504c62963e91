/*
 * Keeps one YAML file in memory: the getters and set work only on the copy read by the
 * constructor, so a change is lost unless saveConfig then rewrites the whole file.
 */
package com.lormerel.es.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file of the data folder, read when made and written by saveConfig.
 */
public class MyConfig {

	private final File file;
	private final YamlConfiguration config;

	public MyConfig(File file) {
		this.file = file;
		config = YamlConfiguration.loadConfiguration(file);
	}

	public String getString(String path) {
		return config.getString(path);
	}

	public double getDouble(String path) {
		return config.getDouble(path);
	}

	public void set(String path, Object value) {
		config.set(path, value);
	}

	public void saveConfig() {
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed write is rethrown unchecked, so callers of saveConfig need no throws clause
			// and the failure is not swallowed.
			throw new UncheckedIOException(e);
		}
	}
}
