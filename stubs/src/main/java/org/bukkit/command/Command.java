// Stand-in of the Bukkit API: the plug-in only uses this type.
package org.bukkit.command;

public abstract class Command {
}
