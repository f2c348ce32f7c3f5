// Stand-in for Bukkit's Inventory: an owner's named inventory and its items.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;

/**
 * Always holds 27 slots, where Bukkit inventories vary in size.
 */
public class Inventory {
    protected final ItemStack[] items = new ItemStack[27];
    private final String owner, type;

    public Inventory(String owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public String toString() {
        return owner + "'s " + type + " " + Arrays.stream(items).filter(Objects::nonNull)
                .filter(item -> item.getType() != Material.AIR).toList();
    }
}
