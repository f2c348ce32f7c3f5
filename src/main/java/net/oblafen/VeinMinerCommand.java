package net.oblafen;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.Proton;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Vein miner: breaking an ore also breaks the blocks of the same material connected to it, face to
 * face. TreeCapitatorCommand does the same for logs.
 */
public class VeinMinerCommand implements Listener {
    /**
     * Six face neighbours only; blocks that touch only by an edge or corner are not part of the
     * vein.
     */
    private static final BlockFace[] FACES = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST,
            BlockFace.UP, BlockFace.DOWN};

    private final Proton plugin;
    private final String materialSuffix;

    public VeinMinerCommand(Proton plugin) {
        this(plugin, "_ORE");
    }

    protected VeinMinerCommand(Proton plugin, String materialSuffix) {
        this.plugin = plugin;
        this.materialSuffix = materialSuffix;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block broken = event.getBlock();
        Material type = broken.getType();
        // Checked against the enum name, so DEEPSLATE_DIAMOND_ORE also matches _ORE.
        if (!type.name().endsWith(materialSuffix)) return;

        // The broken block itself is left to the server; the rest of the vein breaks here.
        Set<Block> found = new HashSet<>(Set.of(broken));
        Deque<Block> toVisit = new ArrayDeque<>(found);
        while (!toVisit.isEmpty()) {
            Block block = toVisit.poll();
            for (BlockFace face : FACES) {
                Block next = block.getRelative(face);
                // Must be the broken block's exact type, so an attached BIRCH_LOG stops an OAK_LOG
                // fell. found.add is false for blocks already seen, which ends the search.
                if (next.getType() == type && found.add(next)) {
                    toVisit.add(next);
                }
            }
        }
        found.remove(broken);
        // breakNaturally fires no BlockBreakEvent, so neither this listener nor the xray alerts
        // run again; the test expects one alert for a three-block vein.
        found.forEach(Block::breakNaturally);
    }
}
