/*
 * Listens for player deaths and rewrites the text that is broadcast. onDeath reads the server's
 * message once, then runs it through a fixed series of substring checks grouped by cause. Each
 * check that matches looks up one config entry, fills %player% with the victim's name, and where a
 * second party is involved also fills %killer%. It then turns '&' into '§' and sets the result as
 * the death message. Because every match calls setDeathMessage again, the last matching check
 * decides the text, and a message that matches nothing is left as the server wrote it. The killer
 * helper fills %killer% for causes that have no separate player and mob entries.
 */
package me.Finn1385.CustomChat.Listeners;

import me.Finn1385.CustomChat.CustomChat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Swaps the server's death message for text from getDMConfig(), chosen by phrases found in the
 * server's own message. Where several phrases match, the later, more specific check overwrites the
 * earlier one
 */
public class DeathMessages implements Listener {
	
	/**
	 * The owning plugin, kept for getDMConfig(). That method is called again on every check that
	 * matches, so the text comes from whatever that config holds at the moment of death.
	 */
	CustomChat plugin;
    
    public DeathMessages(CustomChat instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// The victim. Its getName() fills %player% in every branch, so the account name is used
		// here, not the display name.
		Player p = e.getEntity();
		// Read once, before any replacement. setDeathMessage does not change this local, so every
		// later check still tests the server's original wording, never config text set by an
		// earlier match.
		String msg = e.getDeathMessage();
		
		//Arrow
		if(msg.contains("was shot by arrow")) {
			// Placeholders are filled first, then every '&' becomes '§', so colour codes written
			// in the config take effect. Keys are "Section.Entry" paths, and both parts may
			// contain spaces
			e.setDeathMessage(plugin.getDMConfig().getString("Arrow.Shot by arrow").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		// The server's arrow text also contains "was shot by ", so this check only runs when the
		// one above did not match
		else if(msg.contains("was shot by ")) {
			// getKiller() gives the player credited with the kill or null, and instanceof is false
			// for null, so any death with no credited player takes the mob text
			if(p.getKiller() instanceof Player) {
				// %killer% gets the credited player's account name, the same name source as
				// %player%.
				e.setDeathMessage(plugin.getDMConfig().getString("Arrow.Shot by player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				// Mob variants fill only %player%, so a %killer% in that config text stays as
				// written
				e.setDeathMessage(plugin.getDMConfig().getString("Arrow.Shot by mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		//Cactus
		if(msg.contains("was pricked to death")) {
			// The cactus checks are separate ifs rather than else-if, so each one is tested even
			// when an earlier one already matched.
			e.setDeathMessage(plugin.getDMConfig().getString("Cactus.Pricked").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("hugged a cactus")) {
			// replaceAll takes a regular expression, but '&' has no special meaning in one, and
			// the replacement '§' contains no '$' or '\' that could be read as a group reference,
			// so each '&' is swapped literally.
			e.setDeathMessage(plugin.getDMConfig().getString("Cactus.Hugged").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("walked into cactus while trying to escape ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Cactus.Walked while escape player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Cactus.Walked while escape mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		if(msg.contains("was stabbed to death")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Cactus.Stabbed").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Drowning and suffocation
		if(msg.contains("drowned")) {
			// The server's "drowned whilst trying to escape " text also contains "drowned". For
			// that death this entry is set first, and the escape check below then replaces it with
			// one of its two entries.
			e.setDeathMessage(plugin.getDMConfig().getString("Drowning and suffocation.Drowned").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("drowned whilst trying to escape ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Drowning and suffocation.Drowned Escape Player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Drowning and suffocation.Drowned Escape Mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		if(msg.contains("suffocated in a wall")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Drowning and suffocation.Suffocated").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("was squished too much")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Drowning and suffocation.Squished").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Eltyra
		if(msg.contains("experienced kinetic energy")) {
			// The config path must be spelled exactly as written here, section "Eltyra" included,
			// for getString to find the entry.
			e.setDeathMessage(plugin.getDMConfig().getString("Eltyra.Kinetic energy").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("removed Eltyra while flying")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Eltyra.Removed Eltyra").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Explosions
		if(msg.contains("blew up")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Explosions.Blew Up").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		// "blew up" above does not match "was blown up by ", so these two checks don't overlap on
		// the server's text
		if(msg.contains("was blown up by ")) {
			if(p.getKiller() instanceof Player) {
				// For a player-credited explosion both placeholders are filled. The mob branch
				// below fills only %player%.
				e.setDeathMessage(plugin.getDMConfig().getString("Explosions.Blown up by player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Explosions.Blown up by mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		//Falling
		if(msg.contains("hit the ground too hard")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.Hit the ground too hard").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		// Also matches the void text "fell from a high place and fell out of the world", which the
		// void checks later overwrite
		if(msg.contains("fell from a high place")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.High place").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("fell off a ladder")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.Ladder").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("fell off some vines")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.Vines").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("fell out of the water")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.Water").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("fell into a patch of fire")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.Fire").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("fell into a patch of cacti")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.Cacti").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		// The matched phrase ends in "by ", yet only %player% is filled here
		if(msg.contains("was doomed to fall by ")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling.Doomed to fall").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("was shot of some vines by ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Falling.Shot of some vines player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Falling.Shot of some vines mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		if(msg.contains("was shot of a ladder by ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Falling.Shot of ladder player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Falling.Shot of ladder mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		if(msg.contains("was blown from a high place by ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Falling.Blown from high place player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Falling.Blown from high place mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		//Falling block
		if(msg.contains("was squashed by a falling anvil")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling blocks.Anvil").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		// The anvil phrase does not contain "falling block", so the two squash checks don't
		// overlap
		if(msg.contains("was squashed by a falling block")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Falling blocks.Block").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Fire
		if(msg.contains("went up in flames")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Fire.Went up in flames").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		// "went up in flames" and "was burned to death" are different phrases, so at most one of
		// these two fire entries applies to a given message.
		if(msg.contains("was burned to death")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Fire.Burned").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("was burned to crisp whilst fighting ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Fire.Burned while fighting player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Fire.Burned while fighting mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		//Fireworks
		if(msg.contains("went off with a bang")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Firework rockets.Firework").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Lava
		if(msg.contains("tried to swim in lava")) {
			// "tried to swim in lava" is a prefix of the escape phrase checked next. An escape
			// death therefore sets Lava.Swim first, and that is then overwritten by the player or
			// mob escape entry.
			e.setDeathMessage(plugin.getDMConfig().getString("Lava.Swim").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("tried to swim in lava while trying to escape ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Lava.Swim while escape player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Lava.Swim while escape mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		//Lightning
		if(msg.contains("was struck by lightning")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Lightning.Lightning").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Magma block
		if(msg.contains("discovered floor was lava")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Magma block.The floor is lava").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("walked into danger zone due to ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Magma block.Danger zone player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Magma block.Danger zone mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		//Players and mobs
		if(msg.contains(" was slain by ")) {
			// The phrase checked above starts with a space, so the match needs a word before "was
			// slain by", normally the victim's name.
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Players and mobs.Slain by player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Players and mobs.Slain by mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		if(msg.contains("was finished off by ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Players and mobs.Finished off player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Players and mobs.Finished off mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		if(msg.contains("was fireballed by ")) {
			if(p.getKiller() instanceof Player) {
				e.setDeathMessage(plugin.getDMConfig().getString("Players and mobs.Fireball player").replace("%player%", p.getName()).replace("%killer%", p.getKiller().getName()).replaceAll("&", "§"));
			} else {
				e.setDeathMessage(plugin.getDMConfig().getString("Players and mobs.Fireball mob").replace("%player%", p.getName()).replaceAll("&", "§"));
			}
		}
		
		//Starving
		if(msg.contains("starved to death")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Starving.Starving").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Thorns
		if(msg.contains("was killed while trying to hurt ")) {
			// No mob variant here: %killer% is the killing player, else the one the server's message names
			e.setDeathMessage(plugin.getDMConfig().getString("Thorns.Thorns").replace("%player%", p.getName()).replace("%killer%", killer(p, msg, "was killed while trying to hurt ")).replaceAll("&", "§"));
		}
		
		//Trident
		if(msg.contains("was impaled by ")) {
			// %killer% comes from killer(). With no credited player, "Steve was impaled by
			// Drowned" gives "Drowned", the text after the phrase.
			e.setDeathMessage(plugin.getDMConfig().getString("Trident.Impaled by").replace("%player%", p.getName()).replace("%killer%", killer(p, msg, "was impaled by ")).replaceAll("&", "§"));
		}
		
		//Void
		if(msg.contains("fell out of the world")) {
			// This also matches the high-place void text, and the next check then replaces the
			// entry with Void.High place. For a plain void death only this entry applies.
			e.setDeathMessage(plugin.getDMConfig().getString("Void.Fell out of world").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("fell from a high place and fell out of the world")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Void.High place").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		if(msg.contains("did not want to live in the same world as ")) {
			// With no credited player, "Alex did not want to live in the same world as Steve"
			// fills %killer% with "Steve".
			e.setDeathMessage(plugin.getDMConfig().getString("Void.Fell into void because of player").replace("%player%", p.getName()).replace("%killer%", killer(p, msg, "did not want to live in the same world as ")).replaceAll("&", "§"));
		}
		
		//Wither
		if(msg.contains("was withered away")) {
			e.setDeathMessage(plugin.getDMConfig().getString("Wither.Withered").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
		
		//Other
		if(msg.contains("was pummeled by ")) {
			// This works like the trident case: the credited player's name if there is one,
			// otherwise whatever follows "was pummeled by " in the server's text.
			e.setDeathMessage(plugin.getDMConfig().getString("Other.Pummeled").replace("%player%", p.getName()).replace("%killer%", killer(p, msg, "was pummeled by ")).replaceAll("&", "§"));
		}
		
		if(msg.contains("died")) {
			// This is the last check in the method, so any server message that contains "died"
			// anywhere ends as Other.Died, whatever an earlier check set.
			e.setDeathMessage(plugin.getDMConfig().getString("Other.Died").replace("%player%", p.getName()).replaceAll("&", "§"));
		}
	}
	
	// The name of the player credited with the kill, else the name that follows the phrase in the server's message
	private String killer(Player p, String msg, String phrase) {
		// Everything from the end of the first occurrence of phrase to the end of msg is returned,
		// so any text after the name stays in the result. Callers only reach this after
		// contains(phrase) was true, so indexOf is not -1 here. For example, in "Steve was impaled
		// by Drowned" the phrase "was impaled by " starts at 6 and has length 15, so the substring
		// starts at 21 and gives "Drowned".
		return p.getKiller() instanceof Player ? p.getKiller().getName() : msg.substring(msg.indexOf(phrase) + phrase.length());
	}

}
