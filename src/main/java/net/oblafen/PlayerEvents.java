/*
 * Handles join and quit. On join, the player's rank display name is refreshed and, unless they
 * hold vanish.see, each online vanished player is hidden from them; on quit, their current
 * location is written through PlayerLocationManager.
 */
package net.oblafen;

import java.util.UUID;

import net.PlayerLocationManager;
import net.Proton;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * On join, restores the player's rank display and hides vanished players from them; on quit, saves
 * their location for the offline teleport commands.
 */
public class PlayerEvents implements Listener {
    private final Proton plugin;
    private final RankCommand ranks;
    private final PlayerLocationManager locationManager;

    public PlayerEvents(Proton plugin, RankCommand ranks) {
        this.plugin = plugin;
        this.ranks = ranks;
        this.locationManager = new PlayerLocationManager(plugin);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        ranks.updatePlayerDisplayName(player);

        // Players with vanish.see return early and keep seeing vanished players.
        if (player.hasPermission("vanish.see")) return;
        for (UUID vanishedId : plugin.getVanishedPlayers()) {
            // getPlayer gives null for a UUID with no online player, so such entries are skipped.
            Player vanished = Bukkit.getPlayer(vanishedId);
            if (vanished != null) {
                player.hidePlayer(plugin, vanished);
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // The location is saved on every quit and overwrites the earlier entry, so the offline
        // teleport commands find the last place the player stood.
        locationManager.saveLocation(player.getUniqueId(), player.getLocation());
    }
}
