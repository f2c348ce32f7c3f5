/*
 * Opens an ender chest for the sending player. By default it is their own; under the pechest and
 * penderchest command names it is that of the online player named in the first argument, with
 * usage and not-found answers for a missing or unknown name.
 */
package net.oblafen;

import net.Proton;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens ender chests. /echest and /enderchest open the sender's own; /pechest and /penderchest open
 * the named online player's. Four command names share this class.
 */
public class EnderChestCommand implements CommandExecutor {
    private final Proton plugin;

    public EnderChestCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        Player target = player;
        // Matches on the registered command name, not the typed label, while the usage text echoes
        // the label the player typed.
        if (command.getName().equalsIgnoreCase("pechest") || command.getName().equalsIgnoreCase("penderchest")) {
            if (args.length < 1) {
                player.sendMessage(ChatColor.RED + "Usage: /" + label + " <player>");
                return true;
            }
            target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                player.sendMessage(ChatColor.RED + "Player " + args[0] + " not found.");
                return true;
            }
        }

        // The chest opened is the target's own ender chest, which is the sender's when no name
        // applies.
        player.openInventory(target.getEnderChest());
        return true;
    }
}
