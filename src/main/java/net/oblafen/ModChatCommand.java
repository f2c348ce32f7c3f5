/*
 * Toggles a per-player mod-chat mode and formats mod-chat messages. onCommand adds or removes the
 * sender's UUID in modChatActive, and isModChatActive lets other code ask whether a player is in
 * that mode. handleModChat builds a coloured line tagged with the sender's rank and sends it to
 * every online player holding one of three staff permissions. The RankCommand must be injected
 * through setRankCommand before handleModChat can format anything.
 */
package net.oblafen;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.Proton;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class ModChatCommand implements TabExecutor {

    private final Proton plugin;
    private RankCommand rankCommand;
    /**
     * UUIDs of players currently in mod-chat mode. The set is held in memory only.
     */
    private final Set<UUID> modChatActive = new HashSet<>();

    public ModChatCommand(Proton plugin) {
        this.plugin = plugin;
    }

    public void setRankCommand(RankCommand rankCommand) {
        this.rankCommand = rankCommand;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Component.text("Only players can use this command.", NamedTextColor.RED));
            return true;
        }

        Player player = (Player) sender;

        // Only holders of proton.modchat can switch the mode, and that same permission is one that
        // qualifies a player to receive mod chat.
        if (!player.hasPermission("proton.modchat")) {
            player.sendMessage(Component.text("You do not have permission to use this command.", NamedTextColor.RED));
            return true;
        }

        // With no argument the command toggles the mode. With "on" or "off" it sets the state
        // outright, and repeating the same state leaves the set unchanged.
        if (args.length == 0) {
            if (modChatActive.contains(player.getUniqueId())) {
                modChatActive.remove(player.getUniqueId());
                player.sendMessage(Component.text("Mod chat disabled. Your messages will now be visible to everyone.", NamedTextColor.GOLD));
            } else {
                modChatActive.add(player.getUniqueId());
                player.sendMessage(Component.text("Mod chat enabled. Your messages will now be visible only to mods, admins, and managers.", NamedTextColor.GOLD));
            }
            return true;
        }

        String action = args[0].toLowerCase();
        if (action.equals("on")) {
            modChatActive.add(player.getUniqueId());
            player.sendMessage(Component.text("Mod chat enabled. Your messages will now be visible only to mods, admins, and managers.", NamedTextColor.GOLD));
        } else if (action.equals("off")) {
            modChatActive.remove(player.getUniqueId());
            player.sendMessage(Component.text("Mod chat disabled. Your messages will now be visible to everyone.", NamedTextColor.GOLD));
        } else {
            player.sendMessage(Component.text("Unknown mod chat command. Use /modchat <on|off>", NamedTextColor.RED));
        }

        return true;
    }

    public boolean isModChatActive(UUID playerUUID) {
        return modChatActive.contains(playerUUID);
    }

    /**
     * Reads the sender's ranks and colour map from RankCommand, turns the legacy colour into an
     * Adventure colour, and broadcasts one component to the qualifying players.
     */
    public void handleModChat(Player player, String message) {
        if (rankCommand == null) {
            player.sendMessage(Component.text("Rank command is not set up properly.", NamedTextColor.RED));
            return;
        }

        Set<String> ranks = rankCommand.getPlayerRanks().get(player.getUniqueId());
        // The rank shown is the first element the set's iterator yields. With no entry or an empty
        // set, the tag is "default".
        String rank = ranks == null || ranks.isEmpty() ? "default" : ranks.iterator().next(); // Get the first rank if available
        // A rank with no configured colour is shown in white.
        ChatColor chatColor = rankCommand.getRankColors().getOrDefault(rank, ChatColor.WHITE);

        NamedTextColor rankColor = chatColorToNamedTextColor(chatColor);

        // For a player with rank "admin" mapped to RED who sends "hello", the line reads "[MOD
        // CHAT] [ADMIN] <name>: hello", with the prefix in gold and the rank tag in red.
        Component prefixComponent = Component.text("[MOD CHAT] ", NamedTextColor.GOLD)
                .append(Component.text("[" + rank.toUpperCase() + "] ", rankColor))
                .append(Component.text(player.getName() + ": ", NamedTextColor.WHITE));

        Component finalMessage = prefixComponent.append(Component.text(message, NamedTextColor.WHITE));

        // The sender is included if they hold a qualifying permission, and they must hold
        // proton.modchat to have turned the mode on.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            if (onlinePlayer.hasPermission("proton.modchat") ||
                    onlinePlayer.hasPermission("proton.admin") ||
                    onlinePlayer.hasPermission("proton.manager")) {
                onlinePlayer.sendMessage(finalMessage);
            }
        }
    }

    /**
     * Maps legacy ChatColor values to Adventure colours by name. Any constant not listed,
     * including formatting codes that carry no colour, becomes white.
     */
    public NamedTextColor chatColorToNamedTextColor(ChatColor chatColor) {
        switch (chatColor) {
            case DARK_RED: return NamedTextColor.DARK_RED;
            case RED: return NamedTextColor.RED;
            case GOLD: return NamedTextColor.GOLD;
            case DARK_GREEN: return NamedTextColor.DARK_GREEN;
            case GREEN: return NamedTextColor.GREEN;
            case DARK_AQUA: return NamedTextColor.DARK_AQUA;
            case AQUA: return NamedTextColor.AQUA;
            case DARK_BLUE: return NamedTextColor.DARK_BLUE;
            case BLUE: return NamedTextColor.BLUE;
            case DARK_PURPLE: return NamedTextColor.DARK_PURPLE;
            case LIGHT_PURPLE: return NamedTextColor.LIGHT_PURPLE;
            case DARK_GRAY: return NamedTextColor.DARK_GRAY;
            case GRAY: return NamedTextColor.GRAY;
            case WHITE: return NamedTextColor.WHITE;
            case BLACK: return NamedTextColor.BLACK;
            default: return NamedTextColor.WHITE;
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // Offers "on" and "off" for the first argument regardless of what has been typed so
            // far.
            return Arrays.asList("on", "off");
        }

        return Collections.emptyList();
    }
}
