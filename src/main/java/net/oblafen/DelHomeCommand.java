/*
 * Handles /delhome: the named home is removed from the player's home map, which it gets from the
 * shared SetHomeCommand. Tab completion offers that player's existing home names.
 */
package net.oblafen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.Proton;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class DelHomeCommand implements TabExecutor {
    private final Proton plugin;
    private final SetHomeCommand setHomeCommand;

    public DelHomeCommand(Proton plugin, SetHomeCommand setHomeCommand) {
        this.plugin = plugin;
        this.setHomeCommand = setHomeCommand;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        if (args.length < 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <home name>");
            return true;
        }

        // Lower-cased with Locale.ENGLISH so the match does not depend on the server's default
        // locale. Any arguments after the first are ignored.
        String homeName = args[0].toLowerCase(Locale.ENGLISH);
        Map<String, Location> homes = setHomeCommand.getHomes(player);
        // remove returns the previous value, so this one call both deletes the home and tells
        // whether it existed. The change goes to the map that getHomes returned.
        if (homes.remove(homeName) != null) {
            player.sendMessage(ChatColor.GREEN + "Home '" + homeName + "' has been deleted.");
        } else {
            player.sendMessage(ChatColor.RED + "No home found with the name '" + homeName + "'.");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!(sender instanceof Player player)) {
            return Collections.emptyList();
        }

        if (args.length == 1) {
            Map<String, Location> homes = setHomeCommand.getHomes(player);
            if (homes != null) {
                // Copies the key set into a new list so the suggestion list does not change along
                // with the live map.
                return new ArrayList<>(homes.keySet());
            }
        }

        return Collections.emptyList();
    }
}
