package me.Finn1385.CustomChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
		out.reset();
		if(server == null) {
			server = new StandInServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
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
	
	/** Writes the default config.yml, with one text replaced, before the plug-in starts. */
	private void config(String from, String to) throws Exception {
		data("").mkdirs();
		String text = new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), StandardCharsets.UTF_8);
		Files.write(data("config.yml").toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}
	
	@Test
	public void startWritesDefaultsKeepsEditedConfigAndRegistersListeners() throws Exception {
		config("Default: '&7%prefix%%player%%suffix% &8> &f%message%'", "Default: '%player%: %message%'");
		String shown = run("join Alice", "chat Alice hello");
		assertTrue(shown, shown.startsWith("[CustomChat] Enabling CustomChat v1.0"));
		assertTrue(data("deathmessages.yml").isFile());
		assertTrue(shown, shown.contains("\nAlice: hello\n"));
		assertEquals(data(""), CustomChat.inst().getDataFolder());
	}
}
