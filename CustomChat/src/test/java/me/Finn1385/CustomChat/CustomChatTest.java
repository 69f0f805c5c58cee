/*
 * Drives the packaged plug-in end to end. Each test feeds console lines (join, chat, perm, group,
 * cmd, click, death) to a StandInServer and checks the text it printed. run starts one server per
 * test on a fresh temporary folder and returns only what the latest lines printed. edit must come
 * before the first run, because the plug-in keeps existing files and writes defaults only for
 * missing ones.
 */
package me.Finn1385.CustomChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.Finn1385.CustomChat.Title.Title_v1_14_R1;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs the built jar in the stand-in server, as its console does, and reads what the server shows
 */
public class CustomChatTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	
	/** Starts the server with the plug-in on first use, then runs the console lines and returns what they showed. */
	private String run(String... lines) throws Exception {
		// Cleared before the server starts, so the first result begins with the enabling line and
		// each later result holds only its own lines.
		out.reset();
		if(server == null) {
			server = new StandInServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
			// Needs the built jar in target, so the tests only run after packaging.
			server.load(new File("target/CustomChat.jar"));
		}
		for(String line : lines) {
			server.command(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
	
	private File data(String name) {
		return new File(folder.getRoot(), "plugins/CustomChat/" + name);
	}
	
	/** Writes the plug-in's default file, with one text replaced, before the plug-in starts. */
	private void edit(String name, String from, String to) throws Exception {
		data("").mkdirs();
		// Starts from the shipped resource so only one setting differs. If from no longer matches
		// the file, replace silently changes nothing.
		String text = new String(Files.readAllBytes(new File("src/main/resources/" + name).toPath()), StandardCharsets.UTF_8);
		Files.write(data(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
	
	@Test
	public void startWritesDefaultsKeepsEditedConfigAndRegistersListeners() throws Exception {
		// A bare format proves the edited file was kept and not overwritten at start.
		edit("config.yml", "Default: '&7%prefix%%displayname%%suffix% &8> &f%message%'", "Default: '%player%: %message%'");
		String shown = run("join Alice", "chat Alice hello");
		assertTrue(shown, shown.startsWith("[CustomChat] Enabling CustomChat v1.0"));
		assertTrue(data("deathmessages.yml").isFile());
		assertTrue(shown, shown.contains("\nAlice: hello\n"));
		assertEquals(data(""), CustomChat.inst().getDataFolder());
	}
	
	@Test
	public void chatFormatTakesTheGroupsFormatElseTheDefault() throws Exception {
		// Literal '%' in a message, prefix or suffix must show unchanged, although the line goes
		// through String.format. Bob, in group VIP with prefix [5%] and suffix %d, gets the
		// default format and shows §7[5%]Bob%d §8> §f%s hi. Alice's Admin group has its own
		// format.
		String shown = run("join Alice", "join Bob", "group Alice Admin &a< >", "chat Alice 100% sure", "group Bob VIP [5%] %d", "chat Bob %s hi");
		assertTrue(shown, shown.contains("\n§c[Admin] §r§a<Alice> §8> §f100% sure\n"));
		assertTrue(shown, shown.contains("\n§7[5%]Bob%d §8> §f%s hi\n"));
	}
	
	@Test
	public void colourCodesNeedColorOrAdminPermission() throws Exception {
		String shown = run("join Alice", "join Bob", "join Carol", "perm Alice customchat.color", "perm Bob customchat.admin",
				"chat Alice &ahi", "chat Bob &ahi", "chat Carol &ahi");
		assertTrue(shown, shown.contains("Alice §8> §f§ahi\n"));
		assertTrue(shown, shown.contains("Bob §8> §f§ahi\n"));
		// Carol has neither permission, so her &a stays literal.
		assertTrue(shown, shown.contains("Carol §8> §f&ahi\n"));
	}
	
	@Test
	public void disabledCommandIsCancelledWithOneNoticeUnlessBypassed() throws Exception {
		run("join Alice", "join Bob", "perm Bob customchat.bypass.cmd");
		// Only the notice is printed, and /PL shows the check ignores case. Bob's bypass lets the
		// command through to the server's unknown-command reply.
		assertEquals("[to Alice] §cThis command is disabled!\n", run("cmd Alice /plugins"));
		assertEquals("[to Alice] §cThis command is disabled!\n", run("cmd Alice /PL"));
		assertEquals("[to Bob] Unknown command. Type \"/help\" for help.\n", run("cmd Bob /plugins"));
		assertTrue(run("cmd Alice /cgui").startsWith("[to Alice] opens §6§lColor Picker (36 slots)\n"));
	}
	
	@Test
	public void joinSendsTimesInTicksThenTitleThenSubtitle() throws Exception {
		edit("config.yml", "Title: '&6Welcome'", "Title: \"&6It's home\"");
		// The apostrophe inside double quotes must survive. The times packet comes first, in
		// ticks, and then the title and subtitle packets.
		assertTrue(run("join Alice").contains("[to Alice] v1_8_R3 TIMES fade-in 20 stay 60 fade-out 20\n"
				+ "[to Alice] v1_8_R3 TITLE \"§6It's home\"\n[to Alice] v1_8_R3 SUBTITLE \"§eEnjoy your stay\"\n"));
	}
	
	@Test
	public void customDeathMessageTakesTheMostSpecificPhraseOfTheServersMessage() throws Exception {
		edit("deathmessages.yml", "Drowned: '&c%player% &7drowned'", "Drowned: '&c%player% &7died in water'");
		YamlConfiguration texts = YamlConfiguration.loadConfiguration(data("deathmessages.yml"));
		run("join Alice", "join Bob");
		// Columns are the killer passed to death ('-' for none), the server's message, and the
		// deathmessages.yml path that must win. The longer phrase wins, so 'fell from a high place
		// and fell out of the world' goes to Void.High place, and 'impaled by Drowned' is not
		// drowning.
		String[][] deaths = {
				{"-", "Alice was shot by arrow", "Arrow.Shot by arrow"},
				{"-", "Alice was shot by Skeleton", "Arrow.Shot by mob"},
				{"Bob", "Alice was shot by Bob", "Arrow.Shot by player"},
				{"-", "Alice drowned", "Drowning and suffocation.Drowned"},
				{"-", "Alice drowned whilst trying to escape Zombie", "Drowning and suffocation.Drowned Escape Mob"},
				{"Bob", "Alice drowned whilst trying to escape Bob", "Drowning and suffocation.Drowned Escape Player"},
				{"-", "Alice tried to swim in lava while trying to escape Zombie", "Lava.Swim while escape mob"},
				{"-", "Alice fell from a high place and fell out of the world", "Void.High place"},
				{"-", "Alice fell out of the world", "Void.Fell out of world"},
				{"-", "Alice fell from a high place", "Falling.High place"},
				{"-", "Alice died", "Other.Died"},
				{"-", "Alice was killed while trying to hurt Zombie", "Thorns.Thorns"},
				{"-", "Alice was impaled by Drowned", "Trident.Impaled by"},
				{"-", "Alice did not want to live in the same world as Zombie", "Void.Fell into void because of player"},
				{"-", "Alice was pummeled by Zombie", "Other.Pummeled"}};
		for(String[] death : deaths) {
			// %player% becomes Alice, %killer% becomes the message's last word (Bob in 'trying to
			// escape Bob') and & becomes §. The changed Drowned text is included because texts was
			// read after edit.
			String text = texts.getString(death[2]).replace("%player%", "Alice").replace("%killer%", death[1].substring(death[1].lastIndexOf(' ') + 1)).replace("&", "§");
			assertEquals(death[1], text + "\n", run("death Alice " + death[0] + " " + death[1]));
		}
	}
	
	@Test
	public void deathMessagesNoneShowsNone() throws Exception {
		edit("config.yml", "DeathMessages: custom", "DeathMessages: none");
		run("join Alice");
		assertEquals("", run("death Alice - Alice died"));
	}
	
	@Test
	public void colourPickerStoresAColourOnlyWithPermission() throws Exception {
		String shown = run("join Alice", "cmd Alice /cgui");
		// Slot 4 is a player head (data value 3) showing the current colour, white by default.
		// Slot 9 is gold wool with data value 1.
		assertTrue(shown, shown.contains("\n  4 SKULL_ITEM:3 §6§lCurrent color: §r§ftext\n  9 WOOL:1 §6Gold\n"));
		// Without customchat.cgui.colors, a colour click closes the picker, refuses and stores
		// nothing.
		assertEquals("[to Alice] closes §6§lColor Picker\n[to Alice] §cYou do not have permissions to do this!\n", run("click Alice 15"));
		assertNull(CustomChat.inst().getPCdb().getString("Alice.Color"));
		run("perm Alice customchat.cgui.colors", "cmd Alice /cgui");
		assertEquals("[to Alice] §aYou set your color to §cRed§a!\n[to Alice] closes §6§lColor Picker\n", run("click Alice 15"));
		run("cmd Alice /cgui");
		assertEquals("[to Alice] closes §6§lColor Picker\n", run("click Alice 35"));
	}
	
	@Test
	public void colourPickerModifiersToggleSurviveARestartAndTheHeadResets() throws Exception {
		run("join Alice", "perm Alice customchat.cgui.colors", "perm Alice customchat.cgui.bold", "cmd Alice /cgui", "click Alice 15",
				"cmd Alice /cgui", "click Alice 30");
		// The next run starts a new server on the same folder, so the choices must come back from
		// pcdb.yml. Permissions are not kept, so bold is granted again.
		server = null;
		String shown = run("join Alice", "perm Alice customchat.cgui.bold", "cmd Alice /cgui");
		assertTrue(shown, shown.contains("§6§lCurrent color: §r§c§ltext\n"));
		assertTrue(run("click Alice 30").contains("§aYou removed modifier §r§lBold§a!"));
		assertTrue(run("cmd Alice /cgui").contains("§6§lCurrent color: §r§ctext\n"));
		// Bold is added again, and then the head in slot 4 resets the colour to f and empties the
		// modifiers.
		assertTrue(run("click Alice 30", "cmd Alice /cgui", "click Alice 4").contains("§aYou reset your color to default!"));
		assertEquals("f", CustomChat.inst().getPCdb().getString("Alice.Color"));
		assertTrue(CustomChat.inst().getPCdb().getStringList("Alice.Modifiers").isEmpty());
	}
	
	@Test
	public void colourPickerCancelsAClickOnAnEmptySlotAndChangesNothing() throws Exception {
		run("join Alice", "cmd Alice /cgui");
		Player alice = Bukkit.getServer().getPlayer("Alice");
		// A click on an empty slot (null item) must be cancelled without closing the picker or
		// writing pcdb.yml.
		InventoryClickEvent click = new InventoryClickEvent(alice.getOpenInventory(), alice, null);
		Bukkit.getServer().getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		assertTrue(alice.getOpenInventory() != null);
		assertFalse(data("pcdb.yml").exists());
	}
	
	@Test
	public void chatShowsThePickedColourAndModifiers() throws Exception {
		String shown = run("join Alice", "perm Alice customchat.cgui.colors", "perm Alice customchat.cgui.bold", "cmd Alice /cgui",
				"click Alice 15", "cmd Alice /cgui", "click Alice 30", "chat Alice hi");
		assertTrue(shown, shown.endsWith("\n§7Alice §8> §f§c§lhi\n"));
	}
	
	@Test
	public void title_v1_14_R1ArrivesAsWrittenWithQuotesAndBackslashes() throws Exception {
		// Quotes and backslashes must arrive as written, so the text has to be escaped when it is
		// built into the JSON that ChatSerializer.a parses.
		new Title_v1_14_R1().sendTitle(new org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer("Alice", new PrintStream(out, true, "UTF-8")),
				"Say \"hi\" \\o/", "sub", 1, 2, 3);
		assertEquals("[to Alice] v1_14_R1 TIMES fade-in 1 stay 2 fade-out 3\n[to Alice] v1_14_R1 TITLE \"Say \"hi\" \\o/\"\n"
				+ "[to Alice] v1_14_R1 SUBTITLE \"sub\"\n", new String(out.toByteArray(), StandardCharsets.UTF_8));
	}
}
