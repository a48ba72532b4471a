/*
 * Stand-in for the Minecraft server, not the real one: it loads one plug-in from its jar through
 * plugin.yml, as a server does, and then plays it from console lines (see the README).
 * Everything that a player or the console would see is printed.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Each server replaces the static state in Bukkit, so Bukkit.getPluginCommand sees only the
 * commands of the last loaded plug-in, and load registers them before onEnable so the plug-in
 * finds them by name. The first word of a line picks the action; any other first word is a player
 * name or console, followed by /command and its arguments. Players appear on first mention, with
 * no join event, and keep their permissions, names and inventory until the server is replaced.
 */
public class StandInServer {

	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	/**
	 * A new server: no listeners, tasks or commands from an earlier one.
	 */
	public StandInServer() {
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
		Bukkit.commands.clear();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = new StandInServer();
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			server.run(line);
		}
	}

	/**
	 * Reads plugin.yml from the jar (or class folder), declares its commands, creates its main
	 * class with a class loader on the jar and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		if(commands != null) {
			for(String name : commands.keySet()) {
				Bukkit.commands.put(name, new PluginCommand(name));
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/**
	 * One console line; an exception from the plug-in is printed with its stack trace.
	 */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch(words[0]) {
			case "":
				break;
			case "join":
				PlayerJoinEvent join = new PlayerJoinEvent(player(words[1]), words[1] + " joined the game");
				Bukkit.pluginManager.callEvent(join);
				System.out.println(join.getJoinMessage());
				break;
			case "quit":
				PlayerQuitEvent quit = new PlayerQuitEvent(player(words[1]), words[1] + " left the game");
				Bukkit.pluginManager.callEvent(quit);
				System.out.println(quit.getQuitMessage());
				break;
			case "kick":
				PlayerKickEvent kick = new PlayerKickEvent(player(words[1]), words[1] + " left the game");
				Bukkit.pluginManager.callEvent(kick);
				System.out.println(kick.getLeaveMessage());
				break;
			case "die":
				PlayerDeathEvent death = new PlayerDeathEvent(player(words[1]), words[1] + " died");
				Bukkit.pluginManager.callEvent(death);
				System.out.println(death.getDeathMessage());
				break;
			case "perm":
				player(words[1]).addPermission(words[2]);
				break;
			case "use":
				player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
				Action action = words.length > 3 && words[3].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR;
				Bukkit.pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), action));
				break;
			case "click":
				Player clicker = player(words[1]);
				InventoryView view = clicker.getOpenInventory();
				// With nothing open, a player clicks its own inventory.
				Bukkit.pluginManager.callEvent(new InventoryClickEvent(view != null ? view : new InventoryView(clicker, clicker.getInventory()), Integer.parseInt(words[2])));
				break;
			case "tab":
				List<String> completions = new ArrayList<>(Arrays.asList(words).subList(2, words.length));
				Bukkit.pluginManager.callEvent(new PlayerChatTabCompleteEvent(player(words[1]), completions));
				System.out.println("completions: " + completions);
				break;
			case "tick":
				for(int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					Bukkit.scheduler.tick();
				}
				break;
			case "show":
				show(player(words[1]));
				break;
			default:
				PluginCommand command = words.length > 1 && words[1].startsWith("/") ? Bukkit.getPluginCommand(words[1].substring(1)) : null;
				if(command == null) {
					System.out.println("Unknown command");
				} else {
					CommandSender sender = words[0].equals("console") ? console : player(words[0]);
					command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				}
			}
		} catch(Exception e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * The player of that name, made when it is first named.
	 */
	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private static void show(Player player) {
		System.out.println(player.getName() + ": display " + player.getDisplayName() + ", list " + player.getPlayerListName() + ", custom " + player.getCustomName());
		slots(player.getInventory());
		InventoryView view = player.getOpenInventory();
		System.out.println("open: " + (view == null ? "none" : view.getTopInventory().getName()));
		if(view != null) {
			slots(view.getTopInventory());
		}
	}

	private static void slots(Inventory inventory) {
		for(int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if(item != null) {
				System.out.println("  slot " + slot + ": " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
			}
		}
	}
}
