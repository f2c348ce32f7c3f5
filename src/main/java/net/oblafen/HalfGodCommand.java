package net.oblafen;

import net.Proton;

import org.bukkit.entity.Player;

/**
 * Toggles half-god mode for the sender, in which GodModeListener keeps health from going below 1.
 * It keeps its own players, apart from god mode's.
 */
public class HalfGodCommand extends GodCommand {

    public HalfGodCommand(Proton plugin) {
        super(plugin, "Half-God");
    }

    /**
     * Reads the inherited set, which belongs to this instance and not to the god command.
     */
    public boolean isHalfGodMode(Player player) {
        return isGodMode(player);
    }
}
