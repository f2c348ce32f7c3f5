// Stand-in for Paper's Player: a connected player whose state lives in plain fields; what it is shown is printed.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Player extends OfflinePlayer implements CommandSender, Entity {
    private final boolean op;
    private Location location;
    private double health = 20;
    private boolean allowFlight, flying;
    private Vector velocity = new Vector(0, 0, 0);
    private String displayName, playerListName;
    private Component displayNameComponent;
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    private final Set<Player> hidden = new HashSet<>();
    private final Inventory enderChest;
    private final PlayerInventory inventory;

    public Player(String name, boolean op, Location location) {
        super(name);
        this.op = op;
        this.location = location;
        displayName = playerListName = name;
        enderChest = new Inventory(name, "ENDER_CHEST");
        inventory = new PlayerInventory(name);
    }

    private void show(String text) {
        Bukkit.getServer().out.println("[" + getName() + "] " + text);
    }

    public void sendMessage(String message) { show(ChatColor.stripColor(message)); }
    public void sendMessage(Component message) { show(PlainTextComponentSerializer.plainText().serialize(message)); }
    public void sendActionBar(String message) { show("action bar: " + ChatColor.stripColor(message)); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { show("sound: " + sound); }
    public void openInventory(Inventory inventory) { show("opened: " + inventory); }

    /** An attachment's value for the node wins, the latest first; otherwise ops hold every permission. */
    public boolean hasPermission(String name) {
        Boolean value = null;
        for (PermissionAttachment attachment : attachments) value = attachment.getPermissions().getOrDefault(name, value);
        // Permission defaults from plugin.yml are ignored, so a node defaulting to true is still
        // false for a non-op without an attachment.
        return value != null ? value : op;
    }

    public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value) {
        PermissionAttachment attachment = new PermissionAttachment(plugin, this);
        attachment.setPermission(name, value);
        attachments.add(attachment);
        return attachment;
    }

    public void removeAttachment(PermissionAttachment attachment) { attachments.remove(attachment); }
    public boolean isOnline() { return Bukkit.getPlayer(getName()) == this; }
    public Location getLocation() { return location; }
    /** The console's move: no teleport, no message. */
    public void setLocation(Location location) { this.location = location; }

    /**
     * Fires no PlayerTeleportEvent and returns nothing, unlike Bukkit's teleport, which returns
     * whether it happened.
     */
    public void teleport(Location location) {
        this.location = location;
        show("teleported to " + location);
    }

    public double getHealth() { return health; }
    /**
     * Takes any value, while Bukkit throws for health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }
    public boolean isFlying() { return flying; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    /**
     * Kept apart from getDisplayName, so a name set this way never shows there or in look, unlike
     * Paper.
     */
    public void displayName(Component displayName) { this.displayNameComponent = displayName; }
    public String getPlayerListName() { return playerListName; }
    public void setPlayerListName(String name) { this.playerListName = name; }
    public void hidePlayer(Plugin plugin, Player player) { hidden.add(player); }
    public void showPlayer(Plugin plugin, Player player) { hidden.remove(player); }
    public boolean canSee(Player player) { return !hidden.contains(player); }
    public Inventory getEnderChest() { return enderChest; }
    public PlayerInventory getInventory() { return inventory; }
}
