package net.calralio;

import java.util.Set;

import net.Proton;
import net.oblafen.MuteCommand;
import net.oblafen.RankCommand;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Blocks chat and blacklisted commands for muted players, and sets the chat format from the
 * player's first rank.
 */
public class ChatListener implements Listener {
    private final Proton plugin;
    private final MuteCommand muteCommand;
    private final RankCommand rankCommand;

    public ChatListener(Proton plugin, MuteCommand muteCommand, RankCommand rankCommand) {
        this.plugin = plugin;
        this.muteCommand = muteCommand;
        this.rankCommand = rankCommand;
    }

    /**
     * This event may fire off the main server thread, so the mute and rank lookups below run on
     * that thread.
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // Cancel chat if player is muted
        if (muteCommand.isPlayerMuted(player.getUniqueId())) {
            event.setCancelled(true);
            player.sendMessage(ChatColor.RED + "You are muted and cannot send messages.");
            // Returning here leaves the format untouched for the cancelled message.
            return;
        }

        // With mod chat on, the message goes to staff only instead of the public chat
        if (plugin.getModChatCommand().isModChatActive(player.getUniqueId())) {
            event.setCancelled(true);
            plugin.getModChatCommand().handleModChat(player, event.getMessage());
            return;
        }

        // Retrieve player's ranks
        Set<String> ranks = rankCommand.getPlayerRanks().get(player.getUniqueId());
        // Players without ranks keep the server's default chat format.
        if (ranks == null || ranks.isEmpty()) return;

        // Use the first rank of the player
        String rank = ranks.iterator().next();

        // Get the ChatColor and prefix configured for this rank
        ChatColor rankColor = rankCommand.getRankColors().getOrDefault(rank, ChatColor.WHITE);
        String prefix = rankCommand.getPrefixForRank(rank);

        // Construct the format using both ChatColor and the configured prefix;
        // the message is referenced as a format argument so '%' in chat text is not interpreted
        String formattedMessage = rankColor + player.getName() + ChatColor.WHITE + ": " +
                ChatColor.RESET + "%2$s";

        // Update the chat format with the rank prefix and the message
        event.setFormat(prefix + formattedMessage);
    }

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        // Cancel commands if player is muted and command is blacklisted
        if (muteCommand.isPlayerMuted(player.getUniqueId())) {
            // Takes the first word and drops its leading slash, so "/msg bob hi" gives "msg",
            // which is then checked against the blacklist as typed.
            String command = event.getMessage().split(" ")[0].substring(1);

            // Check if the command is in the blacklist
            if (muteCommand.isCommandBlacklisted(command)) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You are muted and cannot use this command.");
            }
        }
    }
}
