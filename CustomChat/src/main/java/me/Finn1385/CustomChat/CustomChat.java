/*
 * Starts the plug-in. It copies the shipped config.yml and deathmessages.yml into the data folder,
 * loads them and pcdb.yml into fields, and registers the chat, colour, command-blocking,
 * join-title and colour-picker listeners plus one of two death-message listeners. The listeners
 * get this instance and read the shared files through getConfig, getDMConfig and getPCdb, while
 * savePCdb writes the picker's store back. inst() and the getters give null until onEnable has
 * run.
 */
package me.Finn1385.CustomChat;

import java.io.File;
import java.io.IOException;

import me.Finn1385.CustomChat.GUI.ColorGUI;
import me.Finn1385.CustomChat.Listeners.ChatFormat;
import me.Finn1385.CustomChat.Listeners.ColorChatListener;
import me.Finn1385.CustomChat.Listeners.DeathMessages;
import me.Finn1385.CustomChat.Listeners.DeathMessagesNone;
import me.Finn1385.CustomChat.Listeners.DisableCMD;
import me.Finn1385.CustomChat.Listeners.OnJoinTitle;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: config.yml, deathmessages.yml and the colour picker's store pcdb.yml live in the data
 * folder, and /cgui opens the colour picker
 */
public class CustomChat extends JavaPlugin {
	
	private static CustomChat instance;
	private FileConfiguration dmConfig;
	private FileConfiguration pcdb;
	private File pcdbFile;
	
	public static CustomChat inst() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		// With false, an edited deathmessages.yml is left as it is, and saveDefaultConfig likewise
		// keeps an existing config.yml.
		saveResource("deathmessages.yml", false);
		dmConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "deathmessages.yml"));
		pcdbFile = new File(getDataFolder(), "pcdb.yml");
		// pcdb.yml may not exist yet; a missing file loads as empty and is first written by
		// savePCdb.
		pcdb = YamlConfiguration.loadConfiguration(pcdbFile);
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new ChatFormat(this), this);
		pm.registerEvents(new ColorChatListener(this), this);
		pm.registerEvents(new DisableCMD(this), this);
		pm.registerEvents(new OnJoinTitle(this), this);
		pm.registerEvents(new ColorGUI(), this);
		// "none" hides death messages, anything else uses the texts of deathmessages.yml
		if("none".equals(getConfig().getString("DeathMessages"))) {
			pm.registerEvents(new DeathMessagesNone(this), this);
		} else {
			pm.registerEvents(new DeathMessages(this), this);
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Other senders, such as the console, get no picker, and returning true keeps the server
		// from printing usage text for them.
		if(sender instanceof Player) {
			ColorGUI.colorGUI((Player) sender);
		}
		return true;
	}
	
	public FileConfiguration getDMConfig() {
		return dmConfig;
	}
	
	public FileConfiguration getPCdb() {
		return pcdb;
	}
	
	public void savePCdb() {
		try {
			pcdb.save(pcdbFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
