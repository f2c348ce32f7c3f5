/*
 * Handles /home by checking the feature flag, looking up the named home in the shared
 * SetHomeCommand map, and then teleporting either at once or after a countdown. The delay, sounds
 * and pitches come from config keys under home.*. When home.teleport-cancel-move is true, a
 * repeating one-second task plays a countdown sound and action-bar message until the delay runs
 * out. That task stops without teleporting if the player goes offline, changes world or moves
 * away. Tab completion lists the player's home names.
 */
package net.oblafen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.Proton;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class HomeCommand implements TabExecutor {
    private final Proton plugin;
    private final SetHomeCommand setHomeCommand;

    public HomeCommand(Proton plugin, SetHomeCommand setHomeCommand) {
        this.plugin = plugin;
        this.setHomeCommand = setHomeCommand;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        // Check if the home feature is enabled
        if (!plugin.getConfig().getBoolean("home.enabled", true)) {
            player.sendMessage(ChatColor.RED + "The home feature is currently disabled.");
            return true;
        }

        if (args.length < 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <home name>");
            return true;
        }

        // Lower-cased the same way as in /delhome so that both commands look up the same key.
        String homeName = args[0].toLowerCase(Locale.ENGLISH);
        Map<String, Location> homes = setHomeCommand.getHomes(player);
        if (homes != null && homes.containsKey(homeName)) {
            Location location = homes.get(homeName);

            // Get teleport delay from config
            int delay = plugin.getConfig().getInt("home.teleport-delay", 5);

            // Get sound configurations from config
            String afterTeleportSoundName = plugin.getConfig().getString("home.sound.after-teleport", "ENTITY_ENDERMAN_TELEPORT");
            // Sound.valueOf throws IllegalArgumentException for a configured name that matches no
            // constant. These lookups happen before the branch, so both the delayed and the
            // immediate paths use them.
            Sound afterTeleportSound = Sound.valueOf(afterTeleportSoundName);

            String countdownSoundName = plugin.getConfig().getString("home.sound.countdown", "BLOCK_NOTE_BLOCK_PLING");
            Sound countdownSound = Sound.valueOf(countdownSoundName);

            // Get pitch configurations
            float countdownPitch = (float) plugin.getConfig().getDouble("home.sound.pitch.countdown", 1.0);
            float afterTeleportPitch = (float) plugin.getConfig().getDouble("home.sound.pitch.after-teleport", 1.0);

            // Check if movement should cancel teleport
            if (plugin.getConfig().getBoolean("home.teleport-cancel-move", true)) {
                new BukkitRunnable() {
                    // Captured once, when the task is created, so movement is measured from where
                    // the player stood on running /home.
                    private final Location startLocation = player.getLocation();
                    private int timeLeft = delay;

                    @Override
                    public void run() {
                        if (!player.isOnline()) {
                            this.cancel();
                            return;
                        }

                        // Check if the player moved
                        if (player.getLocation().getWorld() != startLocation.getWorld() || player.getLocation().distanceSquared(startLocation) > 1.0) {
                            player.sendMessage(ChatColor.RED + "Teleportation canceled due to movement.");
                            this.cancel();
                            return;
                        }

                        // Each run with time left plays the countdown sound, shows the remaining
                        // seconds and decrements the counter. Teleport happens only on the run
                        // where it has reached zero.
                        if (timeLeft > 0) {
                            player.playSound(player.getLocation(), countdownSound, 1.0F, countdownPitch);
                            player.sendActionBar(ChatColor.GRAY + "Teleporting in " + ChatColor.GOLD + timeLeft + ChatColor.GRAY + " seconds");
                            timeLeft--;
                        } else {
                            // Teleportation logic
                            player.teleport(location);
                            player.sendMessage(ChatColor.GREEN + "Teleported to home '" + homeName + "'.");
                            player.playSound(player.getLocation(), afterTeleportSound, 1.0F, afterTeleportPitch);
                            // Cancelling after the teleport stops the 20-tick timer. Without it
                            // the teleport would repeat every second.
                            this.cancel();
                        }
                    }
                }.runTaskTimer(plugin, 0L, 20L); // Runs every second
            } else {
                // If movement is not being checked, teleport immediately
                player.teleport(location);
                // With movement checks off, the delay and countdown sound are ignored entirely.
                player.sendMessage(ChatColor.GREEN + "Teleported to home '" + homeName + "'.");
                player.playSound(player.getLocation(), afterTeleportSound, 1.0F, afterTeleportPitch);
            }

        } else {
            sender.sendMessage(ChatColor.RED + "No home found with the name '" + homeName + "'.");
        }

        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            if (!(sender instanceof Player player)) {
                return Collections.emptyList();
            }
            // Suggestions come from the sender's current home names on the first argument only.
            Map<String, Location> homes = setHomeCommand.getHomes(player);
            return new ArrayList<>(homes.keySet());
        }
        return Collections.emptyList();
    }
}
