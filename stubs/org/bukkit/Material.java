// Stand-in for Bukkit's Material: the blocks and items the console and the plug-in use.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE,
    ANCIENT_DEBRIS, OAK_LOG, BIRCH_LOG, SPRUCE_LOG, DIAMOND_SWORD, DIAMOND_PICKAXE
}
