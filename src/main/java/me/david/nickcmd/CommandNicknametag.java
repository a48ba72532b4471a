/*
 * Handles /nicktag. Players with Nick.tag get the name tag tool through Config.addInv and a sound,
 * but only while the Nicktag.enable setting is on; otherwise they get the notenable message.
 * Non-players get an error, and players lacking the permission get permtgive.
 */
package me.david.nickcmd;

import me.david.Messages.MessageManager;
import me.david.nick.Config;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandNicknametag implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(MessageManager.Prefix+MessageManager.cmderror);
			return true;
		}
		
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("nicktag")) {
			if(p.hasPermission("Nick.tag")) {
				// The boolean default is read back as the text true; a missing key would make
				// getString return null.
				if(Config.get().getString("Nicktag.enable").contains("true")) {
					Config.addInv(p);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				} else {
					p.sendMessage(MessageManager.Prefix+MessageManager.notenable);
				}
			} else {
				p.sendMessage(MessageManager.Prefix+MessageManager.permtgive);
			}
		}
		return true;
	}
}
