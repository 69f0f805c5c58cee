// Stand-in for a Minecraft server of build v1_8_R3 with Vault, not a real one: it loads a plug-in jar
// through its plugin.yml, enables it with plugins/<name> as its data folder, and lets a person join,
// chat, run commands, die and click from the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads console lines in main until "stop" and hands each to command, which changes a joined
 * player's fields or raises Bukkit events through its one PluginManager. The Vault Chat and
 * Permission providers answer from the group and prefix fields that "group" lines set. load must
 * run before any "cmd" line, because runCommand uses the plugin and command map that load sets.
 */
public class StandInServer implements Server {
	static final String USAGE = "Lines: join NAME | perm NAME PERMISSION | group NAME GROUP [PREFIX [SUFFIX]] | chat NAME TEXT..."
			+ " | cmd NAME /COMMAND [ARGS...] | death NAME KILLER|- SERVER DEATH MESSAGE... | click NAME SLOT | stop";

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private JavaPlugin plugin;
	private Map<?, ?> commands;

	/** A server running in the folder, printing its console to out; Vault's providers answer from the console's lines. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		servicesManager.register(Chat.class, new Chat() {
			@Override
			public String getPlayerPrefix(Player player) {
				return ((CraftPlayer) player).prefix;
			}

			@Override
			public String getPlayerSuffix(Player player) {
				return ((CraftPlayer) player).suffix;
			}
		});
		servicesManager.register(Permission.class, new Permission() {
			@Override
			public String getPrimaryGroup(Player player) {
				return ((CraftPlayer) player).group;
			}
		});
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar stubs/target/stubs.jar PLUGIN.jar");
			System.exit(2);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("."), out);
		server.load(new File(args[0]));
		out.println("Done. " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.command(line);
		}
		out.println("Stopping the server");
	}

	/** Loads the jar's plugin.yml and main class, as a server loads a plug-in, and enables it. */
	public void load(File jar) throws Exception {
		Map<?, ?> description;
		try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
			description = new Yaml().load(new InputStreamReader(in, "UTF-8"));
		}
		String name = (String) description.get("name");
		commands = description.get("commands") instanceof Map ? (Map<?, ?>) description.get("commands") : new HashMap<>();
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugin.init(this, new File(folder, "plugins/" + name));
		out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
	}

	/** Carries out one console line. */
	public void command(String line) {
		String[] words = line.trim().split(" +");
		if (words.length < 2) {
			out.println(USAGE);
			return;
		}
		if (words[0].equals("join")) {
			CraftPlayer player = new CraftPlayer(words[1], out);
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			out.println(words[1] + " joined the game");
			return;
		}
		CraftPlayer player = players.get(words[1]);
		if (player == null) {
			out.println("No player " + words[1] + " has joined");
			return;
		}
		String rest = line.trim().replaceFirst("^\\S+ +\\S+ *", "");
		try {
			switch (words[0]) {
			case "perm":
				player.permissions.add(words[2]);
				break;
			case "group":
				player.group = words[2];
				player.prefix = words.length > 3 ? words[3] : "";
				player.suffix = words.length > 4 ? words[4] : "";
				break;
			case "chat":
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest);
				pluginManager.callEvent(chat);
				if (!chat.isCancelled()) {
					out.println(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
				}
				break;
			case "cmd":
				runCommand(player, rest, Arrays.copyOfRange(words, 2, words.length));
				break;
			case "death":
				player.killer = words[2].equals("-") ? null : players.get(words[2]);
				PlayerDeathEvent death = new PlayerDeathEvent(player, rest.replaceFirst("^\\S+ *", ""));
				pluginManager.callEvent(death);
				if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty()) {
					out.println(death.getDeathMessage());
				}
				break;
			case "click":
				click(player, Integer.parseInt(words[2]));
				break;
			default:
				out.println(USAGE);
			}
		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			out.println(USAGE);
		}
	}

	private void runCommand(CraftPlayer player, String line, String[] words) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		String label = words[0].substring(1).toLowerCase();
		// Only the labels under commands in plugin.yml run here, with no aliases and no permission
		// check, unlike Bukkit, which also registers each command's aliases and tests its
		// permission.
		if (commands.containsKey(label)) {
			plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
		} else {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	/** A click on a slot of the open inventory; an uncancelled click on an item takes it. */
	private void click(CraftPlayer player, int slot) {
		InventoryView view = player.getOpenInventory();
		if (view == null) {
			out.println(player.getName() + " has no inventory open");
			return;
		}
		Inventory top = view.getTopInventory();
		ItemStack item = slot < top.getSize() ? top.getItem(slot) : null;
		InventoryClickEvent event = new InventoryClickEvent(view, player, item);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && item != null) {
			top.setItem(slot, null);
			player.show("takes " + item);
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}
}
