/*
 * Places blocks, breaks one as a player and reads blocks back to check vein miner, tree capitator
 * and xray alerts together.
 */
package net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Xray alerts, vein miner and tree capitator. */
class MiningTest extends ServerTest {

    @Test
    void veinMinerBreaksTheVeinAndXrayAlertsOnce() {
        String out = run("join alice op", "join bob", "alice /xray", "block 1 1 1 DIAMOND_ORE", "block 1 2 1 DIAMOND_ORE",
                "block 2 2 1 DIAMOND_ORE", "block 4 2 1 DIAMOND_ORE", "break bob 1 1 1", "block 1 1 1", "block 1 2 1", "block 2 2 1",
                "block 4 2 1");
        // Alerts are counted by splitting on mined: one occurrence gives two parts, so the count
        // is 1. The three connected ores all break, but only bob's own break alerts.
        assertEquals(1, out.split("mined").length - 1, out);
        assertShows(out, "[alice] bob mined DIAMOND_ORE at 1, 1, 1\nAIR\nAIR\nAIR\nDIAMOND_ORE");
    }

    @Test
    void treeCapitatorFellsConnectedLogsOfOneWood() {
        // The birch log touches the oak column but differs in type, so it stays.
        assertShows(run("join bob", "block 0 0 0 OAK_LOG", "block 0 1 0 OAK_LOG", "block 0 2 0 OAK_LOG", "block 1 1 0 BIRCH_LOG",
                "break bob 0 0 0", "block 0 1 0", "block 0 2 0", "block 1 1 0"), "AIR\nAIR\nBIRCH_LOG");
    }

    @Test
    void xrayOffAndStoneTriggerNothing() {
        // Stone is not an _ORE type, so nothing spreads; after the second /xray, the emerald break
        // alerts no one.
        String out = run("join alice op", "alice /xray", "block 0 0 0 STONE", "block 0 1 0 STONE", "break alice 0 0 0", "block 0 1 0",
                "alice /xray", "block 5 5 5 EMERALD_ORE", "break alice 5 5 5");
        assertShows(out, "STONE", "[alice] Xray alerts disabled.");
        assertLacks(out, "mined");
    }
}
