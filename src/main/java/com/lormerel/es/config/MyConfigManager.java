package com.lormerel.es.config;

import com.lormerel.es.Main;

import java.io.File;

/**
 * Gives the YAML files kept in the plug-in's data folder.
 */
public class MyConfigManager {

	Main plugin;

	public MyConfigManager(Main instance) {
		plugin = instance;
	}

	/** The file of that name in the data folder, written empty when absent. */
	public MyConfig getNewConfig(String fileName) {
		File file = new File(plugin.getDataFolder(), fileName);
		MyConfig config = new MyConfig(file);
		if (!file.exists()) {
			config.saveConfig();
		}
		return config;
	}
}
