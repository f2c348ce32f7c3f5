// Stand-in for Bukkit's Enchantment: a handful of enchantments, found by their key.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public class Enchantment {
    public static final Enchantment SHARPNESS = new Enchantment("sharpness");
    public static final Enchantment EFFICIENCY = new Enchantment("efficiency");
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking");
    public static final Enchantment FORTUNE = new Enchantment("fortune");
    public static final Enchantment PROTECTION = new Enchantment("protection");
    public static final Enchantment MENDING = new Enchantment("mending");

    private final NamespacedKey key;

    private Enchantment(String key) {
        this.key = NamespacedKey.minecraft(key);
    }

    public NamespacedKey getKey() {
        return key;
    }

    /**
     * Only these six exist, so getByKey gives null for any other key Bukkit knows.
     */
    public static Enchantment[] values() {
        return new Enchantment[] {SHARPNESS, EFFICIENCY, UNBREAKING, FORTUNE, PROTECTION, MENDING};
    }

    public static Enchantment getByKey(NamespacedKey key) {
        for (Enchantment enchantment : values()) if (enchantment.key.equals(key)) return enchantment;
        return null;
    }

    @Override
    public String toString() {
        return key.getKey();
    }
}
