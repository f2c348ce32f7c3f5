/*
 * Flips the sender's permission to fly and reports the new state; senders that are not players are
 * refused.
 */
package net.oblafen;

import net.Proton;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles whether the sender may fly. Turning it off also stops them flying.
 */
public class FlyCommand implements CommandExecutor {
    private final Proton plugin;

    public FlyCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        // The new value negates the current one, so each use toggles; after /fly on a player who
        // could not fly, allowFlight becomes true.
        boolean allowFlight = !player.getAllowFlight();
        player.setAllowFlight(allowFlight);
        // The flying state is cleared only when disabling; enabling leaves flying false until the
        // player takes off.
        if (!allowFlight) {
            player.setFlying(false);
        }
        player.sendMessage(ChatColor.GREEN + "Flight " + (allowFlight ? "enabled." : "disabled."));
        return true;
    }
}
