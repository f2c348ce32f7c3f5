/*
 * Keeps an in-memory set of players who want ore alerts, toggled by /xray, and listens for block
 * breaks. Breaking one of the listed ore types builds one message with the breaker, the type and
 * the coordinates, then sends it to each online player in the set, including the breaker if they
 * are in it.
 */
package net.oblafen;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.Proton;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * /xray toggles alerts for the sender. Players with alerts on are told whenever anyone breaks a
 * valuable ore.
 */
public class XrayCommand implements TabExecutor, Listener {
    /**
     * Only diamond and emerald ores, plain and deepslate, plus ancient debris count; iron, gold
     * and other ores send no alert.
     */
    private static final Set<Material> VALUABLE_ORES = EnumSet.of(Material.DIAMOND_ORE, Material.DEEPSLATE_DIAMOND_ORE,
            Material.EMERALD_ORE, Material.DEEPSLATE_EMERALD_ORE, Material.ANCIENT_DEBRIS);

    private final Proton plugin;
    private final Set<UUID> alertsEnabled = new HashSet<>();

    public XrayCommand(Proton plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        // remove answers true when alerts were on and turns them off; otherwise they are turned
        // on.
        if (alertsEnabled.remove(player.getUniqueId())) {
            player.sendMessage(ChatColor.YELLOW + "Xray alerts disabled.");
        } else {
            alertsEnabled.add(player.getUniqueId());
            player.sendMessage(ChatColor.GREEN + "Xray alerts enabled.");
        }
        return true;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        if (!VALUABLE_ORES.contains(block.getType())) return;

        // The message is built once per break from the block's integer coordinates and enum name,
        // e.g. bob mined DIAMOND_ORE at 1, 1, 1.
        String alert = ChatColor.RED + event.getPlayer().getName() + " mined " + block.getType() + " at "
                + block.getX() + ", " + block.getY() + ", " + block.getZ();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (alertsEnabled.contains(player.getUniqueId())) {
                player.sendMessage(alert);
            }
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // /xray takes no arguments, so nothing is offered.
        return Collections.emptyList();
    }
}
