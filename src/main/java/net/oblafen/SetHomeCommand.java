/*
 * Saves the player's current location as a named home in memory, subject to a feature toggle and a
 * per-rank limit from the plugin config. onCommand checks the sender and the home.enabled flag,
 * normalises the name, asks getMaxHomes for the limit and then stores the location. getPlayerRank
 * maps permissions to the config key that getMaxHomes reads. Tab completion lists the player's
 * existing homes through getHomes.
 */
package net.oblafen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.Proton;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class SetHomeCommand implements TabExecutor {

    private final Proton plugin;
    /**
     * Homes per player UUID, each inner map keyed by lower-cased home name.
     */
    private final Map<UUID, Map<String, Location>> homes = new HashMap<>();

    public SetHomeCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        if (!plugin.getConfig().getBoolean("home.enabled", true)) {
            player.sendMessage(ChatColor.RED + "The home feature is currently disabled.");
            return true;
        }

        String homeName = "home";  // Nombre predeterminado

        Location location = player.getLocation();

        // Verificar si el jugador ingresó un nombre
        if (args.length > 0) {
            // Lower-cased with Locale.ENGLISH, so "Farm" and "farm" are the same home whatever the
            // server locale.
            homeName = args[0].toLowerCase(Locale.ENGLISH);
        }

        // Evitar nombres inválidos como "bed"
        if (homeName.equalsIgnoreCase("bed")) {
            player.sendMessage(ChatColor.RED + "Invalid home name.");
            return true;
        }

        int maxHomes = getMaxHomes(player);

        // Verificar si el jugador tiene el límite de casas
        Map<String, Location> playerHomes = homes.getOrDefault(player.getUniqueId(), new HashMap<>());
        // Overwriting an existing name is allowed at the limit: with a limit of 3 and three homes,
        // "home" is replaced but a new "farm" is refused.
        if (playerHomes.size() >= maxHomes && !playerHomes.containsKey(homeName)) {
            player.sendMessage(ChatColor.RED + "You have reached the maximum number of homes (" + maxHomes + ").");
            return true;
        }


        // Guardar la casa
        playerHomes.put(homeName, location);
        // getOrDefault gave a first-time player an unstored empty map, so this put is what
        // registers it.
        homes.put(player.getUniqueId(), playerHomes);

        player.sendMessage(ChatColor.GREEN + "Home '" + homeName + "' set at your current location.");
        return true;
    }


    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!(sender instanceof Player player)) {
            return Collections.emptyList();
        }

        if (args.length == 1) {
            // Sugerir las casas existentes del jugador
            Map<String, Location> playerHomes = getHomes(player);
            return new ArrayList<>(playerHomes.keySet());
        }

        return Collections.emptyList();
    }

    // Obtener el número máximo de casas según el rango del jugador
    private int getMaxHomes(Player player) {
        String rank = getPlayerRank(player); // Obtén el rango del jugador
        // Reads home.max-homes.<rank> and falls back to home.max-homes.default; if neither is set,
        // getInt gives 0 and every new name is refused.
        return plugin.getConfig().getInt("home.max-homes." + rank, plugin.getConfig().getInt("home.max-homes.default"));
    }

    // Obtener el rango del jugador según sus permisos
    private String getPlayerRank(Player player) {
        // Checked from admin down, so a player with several of these permissions gets the highest
        // one.
        if (player.hasPermission("proton.admin")) {
            return "admin";
        } else if (player.hasPermission("proton.manager")) {
            return "manager";
        } else if (player.hasPermission("proton.mod")) {
            return "mod";
        }
        return "default";
    }

    // Obtener las casas del jugador
    public Map<String, Location> getHomes(Player player) {
        // Returns the stored map itself for a player with homes, otherwise a new empty map that is
        // not kept.
        return homes.getOrDefault(player.getUniqueId(), new HashMap<>());
    }
}
