package net.oblafen;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.Proton;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

/**
 * Mutes and unmutes online players; /mute and /unmute share this class and are told apart by the
 * command name. ChatListener asks it who is muted and which commands they may not use.
 */
public class MuteCommand implements TabExecutor {
    private final Proton plugin;
    /**
     * Held in memory only; removePlayer drops an entry.
     */
    private final Set<UUID> mutedPlayers = new HashSet<>();

    public MuteCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Exactly one argument is required, and extra ones also get the usage message. The sender
        // need not be a player.
        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <player>");
            return true;
        }

        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Player " + args[0] + " not found.");
            return true;
        }

        // Only the command name mute mutes; every other command routed here unmutes.
        boolean mute = command.getName().equalsIgnoreCase("mute");
        String state = mute ? "muted" : "unmuted";
        // add and remove answer false when the player is already in the asked state
        boolean changed = mute ? mutedPlayers.add(target.getUniqueId()) : mutedPlayers.remove(target.getUniqueId());
        if (!changed) {
            sender.sendMessage(ChatColor.RED + target.getName() + " is already " + state + ".");
            return true;
        }
        sender.sendMessage(ChatColor.GREEN + target.getName() + " has been " + state + ".");
        // The target is told only when the state actually changed.
        target.sendMessage(ChatColor.YELLOW + "You have been " + state + ".");
        return true;
    }

    public boolean isPlayerMuted(UUID playerId) {
        return mutedPlayers.contains(playerId);
    }

    /**
     * Read from the config on each call, since Proton creates this command before onEnable loads it.
     */
    public boolean isCommandBlacklisted(String command) {
        // List.contains matches exactly and is case-sensitive, so the caller must pass the command
        // as it is written in the list, e.g. sethome.
        return plugin.getConfig().getStringList("mute.blacklisted-commands").contains(command);
    }

    public void removePlayer(UUID playerId) {
        mutedPlayers.remove(playerId);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            return Bukkit.getOnlinePlayers().stream().map(Player::getName).toList();
        }
        return Collections.emptyList();
    }
}
