// Stand-in for Bukkit's Block: one position of the world and its material.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    /**
     * Only sets AIR: no drops and no boolean result, unlike Bukkit's breakNaturally.
     */
    public void breakNaturally() {
        type = Material.AIR;
    }
}
