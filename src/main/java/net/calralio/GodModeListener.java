package net.calralio;

import net.oblafen.GodCommand;
import net.oblafen.HalfGodCommand;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Cancels all damage to players in god mode and caps damage in half-god mode so they survive. God
 * mode is checked first and wins if both are on.
 */
public class GodModeListener implements Listener {
    private final GodCommand godCommand;
    private final HalfGodCommand halfGodCommand;

    public GodModeListener(GodCommand godCommand, HalfGodCommand halfGodCommand) {
        this.godCommand = godCommand;
        this.halfGodCommand = halfGodCommand;
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageEvent event) {
        // Check if the entity damaged is a player
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();

        // Check if the player is in god mode or half god mode
        if (godCommand.isGodMode(player)) {
            event.setCancelled(true); // Cancel damage entirely in god mode
            // This is sent on every damage event while the player is invulnerable.
            player.sendMessage(ChatColor.GRAY + "You're invulnerable in God mode.");
        } else if (halfGodCommand.isHalfGodMode(player)) {
            // If taking the damage would bring the player below 1 health, prevent that
            if (player.getHealth() - event.getFinalDamage() < 1.0) {
                // Reduce the damage so that health doesn't go below 1.0
                event.setDamage(player.getHealth() - 1.0); // Leaves the player at 1 health
                player.sendMessage(ChatColor.GRAY + "You can't die in Half-God mode.");
            }
        }
    }
}
