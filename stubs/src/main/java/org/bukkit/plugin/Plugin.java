// Stand-in of the Bukkit API, written from the plug-in's calls.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	void onEnable();

	void onDisable();
}
