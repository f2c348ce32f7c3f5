/*
 * Teleports a player to a location stored by a PlayerLocationManager that this class creates for
 * itself. One class serves four command names. offlinetp and offtp go to the stored location of
 * the player named in the argument. pofflinetp and pofftp go to the sender's own stored location.
 * The named player is resolved to a UUID and their location looked up before the command name is
 * examined.
 */
package net.oblafen;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.PlayerLocationManager;
import net.Proton;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class OfflineTeleportCommand implements TabExecutor {
    private final Proton plugin;
    private final PlayerLocationManager locationManager;

    public OfflineTeleportCommand(Proton plugin) {
        this.plugin = plugin;
        // Each instance builds its own manager, and Proton creates one instance for each of the
        // four command names.
        this.locationManager = new PlayerLocationManager(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Exactly one argument is required for all four names, including the p-variants, which use
        // it only for the lookup below.
        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <player>");
            return true;
        }

        String targetPlayerName = args[0];
        // Bukkit's getOfflinePlayer(String) returns a player object even for a name that has never
        // joined. An unknown name therefore still yields a UUID, and the outcome depends on
        // whether the manager holds a location for it.
        UUID targetUUID = Bukkit.getOfflinePlayer(targetPlayerName).getUniqueId();
        Location location = locationManager.getLocation(targetUUID);

        // This check on the named player applies to every command name. The p-variants reach the
        // sender's own location only when the named player also has a stored location.
        if (location == null) {
            sender.sendMessage(ChatColor.RED + "No location found for player " + targetPlayerName + ".");
            return true;
        }

        // Compares the registered command name rather than the typed label, so any aliases route
        // the same way as their main command.
        if (command.getName().equalsIgnoreCase("offlinetp") || command.getName().equalsIgnoreCase("offtp")) {
            if (sender instanceof Player player) {
                player.teleport(location);
                player.sendMessage(ChatColor.GREEN + "Teleported to " + targetPlayerName + "'s last known location.");
            } else {
                sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            }
        } else if (command.getName().equalsIgnoreCase("pofflinetp") || command.getName().equalsIgnoreCase("pofftp")) {
            if (sender instanceof Player player) {
                // Get the player's own last known location
                Location playerLocation = locationManager.getLocation(player.getUniqueId());
                if (playerLocation == null) {
                    player.sendMessage(ChatColor.RED + "No location found for you.");
                    return true;
                }
                player.teleport(playerLocation);
                player.sendMessage(ChatColor.GREEN + "Teleported to your last known location.");
            } else {
                sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "Unknown command.");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // No suggestions are given at any argument position.
        if (args.length == 1) {
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }
}
