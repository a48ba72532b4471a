/*
 * Drives the Nick plug-in end to end. Each test enables it through StandInServer, feeds console
 * lines such as "perm", "Alice /nick Fox", "tick" or "show", and checks three things: the text
 * caught from System.out, the plug-in's static maps, and the YAML files under plugins/Nick. start
 * empties that folder, clears Main.tabnames and redirects System.out into a buffer. printed()
 * drains that buffer, so each assertion sees only what was printed since the previous enable or
 * run. Calling enable again inside a test builds a fresh server over the files already on disk.
 */
package me.david.nick;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test enables the plug-in as the start does, through the stand-in server, in the test
 * working folder (target/test-run), and reads what the server prints.
 */
class NickTest {

	/**
	 * The prefix the plug-in puts before each of its chat messages, in § colour codes.
	 */
	private static final String P = "§7[§cNick§7] ";
	/**
	 * Relative, so it resolves against the working folder; Config.yml and both message files are
	 * read and written here.
	 */
	private static final File FOLDER = new File("plugins/Nick");

	/**
	 * Collects everything printed; printed() empties it after each read.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Captured when the instance is made, before start redirects System.out, so stop can put the
	 * real console back.
	 */
	private final PrintStream console = System.out;
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// Removes the files, not the folder, so every test begins with no Config.yml or message
		// files and enable(null) writes the defaults.
		if(FOLDER.exists()) {
			for(File file : FOLDER.listFiles()) {
				Files.delete(file.toPath());
			}
		}
		// The plug-in's classes are shared by all tests, and enable leaves the tab names.
		Main.tabnames.clear();
		// Autoflush makes each println reach the buffer at once; UTF-8 matches the decoding in
		// printed(), so § and umlauts compare correctly.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
	}

	@AfterEach
	void stop() {
		System.setOut(console);
	}

	/**
	 * Enables the plug-in on a new server, over a Config.yml with these settings or none.
	 */
	private String enable(String config) throws Exception {
		// With null, Config.yml stays as earlier steps left it; otherwise it is overwritten before
		// the plug-in reads it.
		if(config != null) {
			write(config);
		}
		// A new server replaces the static plugin manager, scheduler and command table, so
		// listeners and tasks of an earlier enable stop taking part.
		server = new StandInServer();
		// The code source is the class folder or jar that holds Main. The URLClassLoader created
		// by load delegates to the test's loader first, so the main class resolves to this same
		// Main and its static fields are the ones the tests read.
		server.load(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		// Returns what enabling printed, such as the load broadcast.
		return printed();
	}

	/**
	 * For example, config("ENG", true) gives English messages, the tool enabled in slot 4 (the
	 * slot the "use ... 4" lines hold) and a pool with the single name Zed, so a random roll can
	 * only pick Zed.
	 */
	private static String config(String language, boolean enable) {
		return "Language: " + language + "\nNicktag:\n  enable: " + enable + "\n  item_slot: 4\nNicktag_name: Tool\nRandomNickNames: [Zed]\n";
	}

	private static void write(String config) throws Exception {
		// The folder may not exist yet when a test writes Config.yml before the first enable.
		FOLDER.mkdirs();
		Files.write(new File(FOLDER, "Config.yml").toPath(), config.getBytes(UTF_8));
	}

	private String run(String... lines) {
		for(String line : lines) {
			// Lines run in order against the same server; their output is returned as one text.
			server.run(line);
		}
		return printed();
	}

	private String printed() {
		String text = new String(printed.toByteArray(), UTF_8);
		// Resetting here keeps later calls from seeing this output again.
		printed.reset();
		return text;
	}

	/**
	 * Another plug-in's listener, which clears the join, quit, kick and death messages.
	 */
	public static class Silence implements Listener {
		@EventHandler
		public void onJoin(PlayerJoinEvent e) {
			// These handlers leave null messages behind; joinRestoresTheNickname registers this
			// listener and checks that no exception follows.
			e.setJoinMessage(null);
		}

		@EventHandler
		public void onQuit(PlayerQuitEvent e) {
			e.setQuitMessage(null);
		}

		@EventHandler
		public void onKick(PlayerKickEvent e) {
			e.setLeaveMessage(null);
		}

		@EventHandler
		public void onDeath(PlayerDeathEvent e) {
			e.setDeathMessage(null);
		}
	}

	private static void assertPrints(String out, String... lines) {
		for(String line : lines) {
			// Only checks that each line occurs somewhere in the output, not their order; the
			// failure text is built only when the check fails.
			assertTrue(out.contains(line), () -> "expected \"" + line + "\" in:\n" + out);
		}
	}

	@Test
	void enableWritesTheDefaultFiles() throws Exception {
		// On an empty folder, enable(null) writes every default file.
		assertPrints(enable(null), "[broadcast] " + P + "§aerfolgreich geladen!");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(FOLDER, "Config.yml"));
		assertEquals("DE", config.getString("Language"));
		// The stub's getString turns the stored boolean into "true".
		assertEquals("true", config.getString("Nicktag.enable"));
		// The default slot is 1, unlike the 4 that config() writes.
		assertEquals(1, config.getInt("Nicktag.item_slot"));
		assertEquals(P + "Tool <Links|Rechtsklick>", config.getString("Nicktag_name"));
		assertEquals(Arrays.asList(Main.nn), config.getStringList("RandomNickNames"));
		assertTrue(new File(FOLDER, "Messages_DE.yml").isFile());
		assertTrue(new File(FOLDER, "Messages_ENG.yml").isFile());
	}

	@Test
	void languageChoosesTheMessages() throws Exception {
		enable(config("ENG", true));
		assertPrints(run("perm Alice Nick.change", "Alice /nick remove"), "[Alice] " + P + "§cYou have no NickName!");
		// An unknown language such as FR gets the error in both German and English.
		assertPrints(enable(config("FR", true)), "FEHLER: Bitte ändere die Sprache (config.yml)", "ERROR: Please change the Language (config.yml)");
	}

	@Test
	void editedMessagesAreKeptAndColoured() throws Exception {
		enable(null);
		Path messages = new File(FOLDER, "Messages_DE.yml").toPath();
		// Edits the German message on disk between two enables; the second enable must keep the
		// edit and turn &a into §a.
		Files.write(messages, new String(Files.readAllBytes(messages), UTF_8).replace("&cDu hast keinen NickName!", "&aKein Nick").getBytes(UTF_8));
		enable(null);
		assertPrints(run("perm Alice Nick.change", "Alice /nick remove"), "[Alice] " + P + "§aKein Nick");
	}

	@Test
	void nickSetsTheGivenName() throws Exception {
		enable(null);
		String out = run("perm Alice Nick.change", "Alice /nick &cVeryLongNickName123", "show Alice");
		// "&cVeryLongNickName123" keeps its first 16 characters, "§cVeryLongNickNa" with the
		// colour code counted, and gains a trailing §r.
		assertEquals("§cVeryLongNickNa§r", Main.names.get("Alice"));
		assertPrints(out, "[Alice] sound LEVEL_UP", "[Alice] " + P + "§7Dein NickName ist jetzt: §r§cVeryLongNickNa§r",
				"Alice: display §cVeryLongNickNa§r, list §cVeryLongNickNa§r, custom §cVeryLongNickNa§r");
		// Bob's request cuts to the same stored name, so it is refused as taken.
		assertPrints(run("perm Bob Nick.change", "Bob /nick &cVeryLongNickNa"), "[Bob] " + P + "§cDieser Name ist schon vergeben!");
	}

	@Test
	void nickRollsAFreeName() throws Exception {
		enable(config("DE", true));
		// With the pool [Zed], Alice's roll can only give Zed.
		assertPrints(run("perm Alice Nick.change", "Alice /nick"), "[Alice] " + P + "§7Dein NickName ist jetzt: §rZed§r");
		assertEquals("Zed§r", Main.names.get("Alice"));
		// The pool's only name is now held by Alice, so Bob gets the all-taken message.
		assertPrints(run("perm Bob Nick.change", "Bob /nick"), "[Bob] " + P + "§7Leider sind alle RandomNickNames vergeben.");
		// An empty pool is used up too, while another player holds a nickname.
		enable(config("DE", true).replace("[Zed]", "[]"));
		assertPrints(run("perm Alice Nick.change", "perm Bob Nick.change", "Alice /nick Fox", "Bob /nick"), "[Bob] " + P + "§7Leider sind alle RandomNickNames vergeben.");
	}

	@Test
	void aTakenRollAsksToTryAgain() throws Exception {
		enable(config("DE", true));
		// Zed is held by hand and a second nickname is held as well. Carl's roll then expects the
		// try-again message rather than the all-taken one, and Carl gets no entry in Main.names.
		String out = run("perm Alice Nick.change", "perm Bob Nick.change", "perm Carl Nick.change", "Alice /nick Zed", "Bob /nick Bo", "Carl /nick");
		assertPrints(out, "[Carl] " + P + "§7Kein NickName gefunden - Versuche es erneut!");
		assertFalse(Main.names.containsKey("Carl"));
	}

	@Test
	void nickRemoveDropsTheName() throws Exception {
		enable(null);
		String out = run("perm Alice Nick.change", "Alice /nick Fox", "Alice /nick remove", "show Alice");
		assertFalse(Main.names.containsKey("Alice"));
		// Removing restores all three names to the account name.
		assertPrints(out, "[Alice] " + P + "§7Du hast jetzt keinen Nickname mehr!", "Alice: display Alice, list Alice, custom Alice");
		assertPrints(run("Alice /nick remove"), "[Alice] " + P + "§cDu hast keinen NickName!");
	}

	@Test
	void nickHelpListsTheCommands() throws Exception {
		enable(null);
		// German help lists reload in §6; English help lists remove in §7 and also lists /nicktag.
		assertPrints(run("perm Alice Nick.change", "Alice /nick help"), "[Alice] §6/nick remove", "[Alice] §6/nick reload");
		enable(config("ENG", true));
		assertPrints(run("perm Alice Nick.change", "Alice /nick help"), "[Alice] §7/nick remove", "[Alice] §6/nicktag");
	}

	@Test
	void nickReloadResetsTheConfig() throws Exception {
		enable(null);
		String out = run("perm Alice Nick.change", "perm Alice Nick.reload", "Alice /nick reload", "show Alice");
		// The reload menu holds green wool (data 5) in slot 2 and red wool (data 14) in slot 6.
		assertPrints(out, "open: §cNick reload", "slot 2: WOOL:5 §aJa §7/ §aYes", "slot 6: WOOL:14 §cNein §7/ §cNo");
		write(config("ENG", false));
		// The reply comes in English although the plug-in was enabled with German defaults. The
		// test lets five ticks pass before checking that the menu closed.
		assertPrints(run("click Alice 2", "tick 5", "show Alice"), "[Alice] " + P + "§cThe settings are reset.", "open: none");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(FOLDER, "Config.yml"));
		// After the reset the file holds the German defaults again, not the ENG settings written
		// before the click.
		assertEquals("DE", config.getString("Language"));
		assertEquals("true", config.getString("Nicktag.enable"));
		assertEquals(Arrays.asList(Main.nn), config.getStringList("RandomNickNames"));
		// An empty slot is answered with "."; the red wool closes the menu.
		assertPrints(run("Alice /nick reload", "click Alice 0", "click Alice 6", "show Alice"), "[Alice] .", "open: none");
		// Two confirmations in one tick write the defaults once each and then stop.
		run("Alice /nick reload", "click Alice 2", "Alice /nick reload", "click Alice 2", "tick 20");
		// After both confirmations' ticks, the file is overwritten once more.
		write(config("ENG", false));
		run("tick 20");
		// Twenty more ticks leave that ENG file in place, which shows that no reset task is still
		// running.
		assertEquals("ENG", YamlConfiguration.loadConfiguration(new File(FOLDER, "Config.yml")).getString("Language"));
	}

	@Test
	void nicktagGivesTheTool() throws Exception {
		enable(null);
		String out = run("perm Alice Nick.tag", "Alice /nicktag", "show Alice", "Bob /nicktag");
		// The tool is a NAME_TAG in slot 1, named with the prefix and carrying two lore lines. Bob
		// lacks Nick.tag and is refused.
		assertPrints(out, "[Alice] sound LEVEL_UP", "slot 1: NAME_TAG:0 " + P + "Tool <Links|Rechtsklick> [§6Rechtsklick um einen random Nickname zu bekommen., §6Linksklick um einen random Nickname zu entfernen.]",
				"[Bob] " + P + "§4Du kannst dir keinen NickNameTag ohne die Permissions geben!");
		enable(config("DE", false));
		assertPrints(run("perm Alice Nick.tag", "Alice /nicktag"), "[Alice] " + P + "§cDer NickNameTag ist deaktiviert!");
		enable(config("ENG", false));
		// The disabled message follows the configured language.
		assertPrints(run("perm Alice Nick.tag", "Alice /nicktag"), "[Alice] " + P + "§cThe NickNameTag is disabled!");
	}

	@Test
	void rightClickWithTheToolRollsAName() throws Exception {
		enable(config("DE", true));
		// "use Alice 4" holds slot 4, where config() puts the tool, and right-clicks. Bob gets the
		// tool but lacks Nick.usetag.
		String out = run("perm Alice Nick.tag", "perm Alice Nick.usetag", "Alice /nicktag", "use Alice 4", "perm Bob Nick.tag", "Bob /nicktag", "use Bob 4");
		// A roll by the tool stores Zed without the §r that /nick adds.
		assertEquals("Zed", Main.names.get("Alice"));
		assertPrints(out, "[Alice] " + P + "§7Dein NickName ist jetzt: §rZed", "[Bob] " + P + "§4Du kannst deinen NickName nicht ohne die Permissions ändern!");
		// Two clicks in one tick: each task puts its own player's name in the tab list and ends.
		assertPrints(run("perm Bob Nick.usetag", "use Bob 4", "tick 20", "tab Carl"), "completions: [Zed, Bob]");
		// A name tag without a name picks nothing.
		enable(config("DE", true).replace("Tool", ""));
		out = run("perm Alice Nick.tag", "perm Alice Nick.usetag", "Alice /nicktag", "use Alice 4");
		// run prints stack traces into the output, so the absence of "Exception" shows that the
		// unnamed tool raised none.
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void leftClickWithTheToolRemovesTheName() throws Exception {
		enable(config("DE", true));
		// The tool is given before the nickname is set; the left click on slot 4 then removes the
		// nickname.
		String out = run("perm Alice Nick.change", "perm Alice Nick.tag", "perm Alice Nick.usetag", "Alice /nicktag", "Alice /nick Fox", "use Alice 4 left", "show Alice");
		assertFalse(Main.names.containsKey("Alice"));
		assertPrints(out, "[Alice] " + P + "§7Du hast jetzt keinen Nickname mehr!", "Alice: display Alice, list Alice, custom Alice");
		assertPrints(run("use Alice 4 left"), "[Alice] " + P + "§cDu hast keinen NickName!");
	}

	@Test
	void joinRestoresTheNickname() throws Exception {
		enable(null);
		// The account holds a nickname from before it left.
		Main.names.put("Alice", "Fox§r");
		// Nicktag.join uses a different prefix from the Nick.* permissions; with it, the join is
		// expected to give the tool in slot 1.
		String out = run("perm Alice Nicktag.join", "join Alice", "show Alice");
		assertPrints(out, "[Alice] " + P + "§7Du hast dich wieder eingeloggt mit dem NickName: §6Fox§r", "Fox§r joined the game",
				"Alice: display Fox§r, list Fox§r, custom Fox§r", "slot 1: NAME_TAG");
		Bukkit.getPluginManager().registerEvents(new Silence(), null);
		// Every event passes through the plug-in after Silence has set its message to null; a
		// thrown exception would show up as a printed stack trace.
		out = run("join Alice", "quit Alice", "kick Alice", "die Alice");
		assertFalse(out.contains("Exception"), out);
	}

	@Test
	void leaveAndDeathMessagesShowTheNickname() throws Exception {
		enable(null);
		String out = run("perm Alice Nick.change", "Alice /nick Fox", "quit Alice", "kick Alice", "die Alice");
		// Joining with line separators demands that the three messages appear as consecutive lines
		// in this order, quit and kick reading alike.
		assertPrints(out, String.join(System.lineSeparator(), "Fox§r left the game", "Fox§r left the game", "Fox§r died"));
	}

	@Test
	void tabCompletionHidesTheAccountName() throws Exception {
		enable(null);
		String out = run("perm Alice Nick.change", "Alice /nick Fox", "tab Alice Alice Bob");
		String completions = out.substring(out.indexOf("completions: "));
		// Completions offered for Alice, Bob must start with Bob and must not contain the account
		// name Alice.
		assertTrue(completions.startsWith("completions: [Bob"), out);
		assertFalse(completions.contains("Alice"), out);
		// Nicknames taken in one tick are offered once each.
		assertPrints(run("perm Bob Nick.change", "Bob /nick Wolf", "tick 20", "tab Alice Alice"), "completions: [Fox§r, Wolf§r]");
	}

	@Test
	void commandsFromTheConsoleAreRefused() throws Exception {
		enable(null);
		String refused = "[CONSOLE] " + P + "§cDen Befehl können nur Spieler ausführen!" + System.lineSeparator();
		// assertEquals demands exactly the two refusals and nothing else printed; each ends with
		// the separator that println writes.
		assertEquals(refused + refused, run("console /nick", "console /nicktag"));
	}
}
