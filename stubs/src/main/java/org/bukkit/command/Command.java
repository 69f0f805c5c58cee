// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.command;

public class Command {
}
