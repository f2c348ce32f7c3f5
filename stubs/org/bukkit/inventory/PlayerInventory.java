// Stand-in for Bukkit's PlayerInventory: the main hand is its first slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory(String owner) {
        super(owner, "PLAYER");
    }

    public ItemStack getItemInMainHand() {
        // Always slot 0; Bukkit follows the held slot.
        return items[0] != null ? items[0] : new ItemStack(Material.AIR);
    }

    public void setItemInMainHand(ItemStack item) {
        items[0] = item;
    }
}
