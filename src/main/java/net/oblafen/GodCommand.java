/*
 * Toggles a per-player mode held in memory as a set of UUIDs and answers isGodMode for other code.
 * The mode name only shapes the messages, so a subclass can reuse the toggle with its own set.
 */
package net.oblafen;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.Proton;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles god mode for the sender. GodModeListener asks the one instance Proton creates who is in it.
 */
public class GodCommand implements CommandExecutor {
    private final Proton plugin;
    private final String modeName;
    /**
     * This is an instance field, so each instance, such as a HalfGodCommand, keeps separate
     * members, and every new instance starts empty.
     */
    private final Set<UUID> players = new HashSet<>();

    public GodCommand(Proton plugin) {
        this(plugin, "God");
    }

    protected GodCommand(Proton plugin, String modeName) {
        this.plugin = plugin;
        this.modeName = modeName;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        // remove answers true only if the player was in the set, so one call both tests and clears
        // the entry; otherwise the player is added.
        if (players.remove(player.getUniqueId())) {
            player.sendMessage(ChatColor.YELLOW + modeName + " mode disabled.");
        } else {
            players.add(player.getUniqueId());
            player.sendMessage(ChatColor.GREEN + modeName + " mode enabled.");
        }
        return true;
    }

    public boolean isGodMode(Player player) {
        return players.contains(player.getUniqueId());
    }
}
