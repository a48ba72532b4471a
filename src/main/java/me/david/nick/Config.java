/*
 * Keeps one YAML configuration for plugins/Nick/Config.yml as static state shared by the whole
 * plugin. create writes defaults only when the file is missing, and load then rereads the file
 * into the same object. Commands read values through get, and addInv uses those values to hand a
 * player the name tag tool. I/O failures are printed and swallowed, so callers carry on with
 * whatever the object holds.
 */
package me.david.nick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Config {

	private static File file = new File("plugins/Nick", "Config.yml");
	/**
	 * Filled once when the class is first used. load later rereads into this same object, so
	 * references returned by get stay valid.
	 */
	private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * A failed read is only printed, never rethrown, so startup continues.
	 */
	public static void load() {
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the in-memory values to the file, replacing its contents; a write error is only
	 * printed.
	 */
	public static void safe() {
	    try {
	          config.save(file);
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	}
	
	/**
	 * An existing file is never touched, so edited settings survive restarts. Nicktag.enable is
	 * stored as a boolean but read back as text by the nicktag command.
	 */
	public static void create() {
		if(!(file.exists())) {
			config.set("for Colors", "§ + <ColorCode>");
			config.set("Language", "DE");
			config.set("Nicktag.enable", true);
			config.set("Nicktag.item_slot", 1);
			config.set("Nicktag_name", "§7[§cNick§7] Tool <Links|Rechtsklick>");
			config.set("RandomNickNames", Main.nn);
			

			safe();
		}
	}
	
	public static FileConfiguration get() {
		return config;
	}
	
	/**
	 * Overwrites whatever sits in the configured slot. With the default item_slot 1 that is the
	 * second hotbar slot, since slots are zero-based.
	 */
	public static void addInv(Player p) {
		ArrayList<String> lore = new ArrayList<>();
		ItemStack item = new ItemStack(Material.NAME_TAG);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(config.getString("Nicktag_name"));
		
		lore.add("§6Rechtsklick um einen random Nickname zu bekommen.");
		lore.add("§6Linksklick um einen random Nickname zu entfernen.");
		meta.setLore(lore);
		
		item.setItemMeta(meta);
		p.getInventory().setItem(config.getInt("Nicktag.item_slot"), new ItemStack(item));
		p.updateInventory();
	}
	
}
