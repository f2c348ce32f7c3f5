/*
 * Toggles the sender's membership in the vanish set that Proton holds. Leaving the set shows them
 * to every online player; joining it hides them from each other online player who lacks
 * vanish.see.
 */
package net.oblafen;

import java.util.Set;
import java.util.UUID;

import net.Proton;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles the sender in Proton's vanish set, hiding them from online players without vanish.see.
 * PlayerEvents hides them from players who join later.
 */
public class VanishCommand implements CommandExecutor {
    private final Proton plugin;

    public VanishCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        Set<UUID> vanishedPlayers = plugin.getVanishedPlayers();
        // remove answers true only when the sender was vanished, so a single call picks the
        // direction and clears the entry.
        if (vanishedPlayers.remove(player.getUniqueId())) {
            for (Player other : Bukkit.getOnlinePlayers()) {
                // They are shown to every online player, including vanish.see holders who never
                // lost sight of them.
                other.showPlayer(plugin, player);
            }
            player.sendMessage(ChatColor.YELLOW + "You are now visible.");
        } else {
            vanishedPlayers.add(player.getUniqueId());
            for (Player other : Bukkit.getOnlinePlayers()) {
                // The sender and anyone with vanish.see are skipped.
                if (other != player && !other.hasPermission("vanish.see")) {
                    other.hidePlayer(plugin, player);
                }
            }
            player.sendMessage(ChatColor.GREEN + "You are now vanished.");
        }
        return true;
    }
}
