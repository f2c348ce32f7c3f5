/*
 * Lets a player open another online player's inventory by name after checking for a player sender,
 * an argument and a found target. Tab completion fills the first argument with online player
 * names.
 */
package net.oblafen;

import java.util.Collections;
import java.util.List;

import net.Proton;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/**
 * Opens the inventory of an online player.
 */
public class InvSeeCommand implements TabExecutor {
    private final Proton plugin;

    public InvSeeCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        if (args.length < 1) {
            player.sendMessage(ChatColor.RED + "Usage: /" + label + " <player>");
            return true;
        }

        // getPlayer gives null when no online player matches, and that becomes the not-found
        // answer.
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(ChatColor.RED + "Player " + args[0] + " not found.");
            return true;
        }

        // Opens the target's own player inventory, so it shows what they carry, such as a held
        // sword.
        player.openInventory(target.getInventory());
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Names are offered only for the first argument; later positions get an empty list.
        if (args.length == 1) {
            return Bukkit.getOnlinePlayers().stream().map(Player::getName).toList();
        }
        return Collections.emptyList();
    }
}
