// Stand-in for the Bukkit API (no registry serves it): only the members CustomChat calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender {
}
