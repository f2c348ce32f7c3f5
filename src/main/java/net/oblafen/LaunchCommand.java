/*
 * Launches the sending player straight up by setting their velocity; other senders are refused.
 */
package net.oblafen;

import net.Proton;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Sends the sender into the air.
 */
public class LaunchCommand implements CommandExecutor {
    private final Proton plugin;

    public LaunchCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        // setVelocity replaces the current velocity, so sideways motion becomes zero and the
        // upward speed is 2 blocks per tick.
        player.setVelocity(new Vector(0, 2, 0));
        player.sendMessage(ChatColor.GREEN + "Launched!");
        return true;
    }
}
