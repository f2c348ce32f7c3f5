package net;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps each player's last location in locations.yml in the data folder. The file is read again on
 * each lookup, so every instance sees what any of them saved, also after a restart.
 */
public class PlayerLocationManager {
    private final Proton plugin;
    private final File file;

    public PlayerLocationManager(Proton plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "locations.yml");
    }

    /**
     * Returns null for a player whose location was never saved.
     */
    public Location getLocation(UUID playerId) {
        // Loaded fresh on every call rather than cached, so saves from any instance, or from
        // before a restart, show up here.
        YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
        String path = playerId.toString();
        // A player with no saved entry gets null, not a location built from zero defaults.
        if (!locations.contains(path)) return null;
        return new Location(Bukkit.getWorld(locations.getString(path + ".world")),
                locations.getDouble(path + ".x"), locations.getDouble(path + ".y"), locations.getDouble(path + ".z"),
                (float) locations.getDouble(path + ".yaw"), (float) locations.getDouble(path + ".pitch"));
    }

    public void saveLocation(UUID playerId, Location location) {
        // Loading before setting keeps every other player's entry; saving a new, empty
        // configuration would write only this one.
        YamlConfiguration locations = YamlConfiguration.loadConfiguration(file);
        String path = playerId.toString();
        locations.set(path + ".world", location.getWorld().getName());
        locations.set(path + ".x", location.getX());
        locations.set(path + ".y", location.getY());
        locations.set(path + ".z", location.getZ());
        locations.set(path + ".yaw", location.getYaw());
        locations.set(path + ".pitch", location.getPitch());
        try {
            locations.save(file);
        } catch (IOException e) {
            // A failed save is only logged, so the caller never sees it.
            plugin.getLogger().warning("Could not save locations.yml: " + e.getMessage());
        }
    }
}
