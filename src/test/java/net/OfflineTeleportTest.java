/*
 * Checks that quitting saves a location, that the offline teleport commands use it and that it
 * survives a restart.
 */
package net;

import org.junit.jupiter.api.Test;

/** /offlinetp, /offtp, /pofflinetp and /pofftp, with locations saved on quit. */
class OfflineTeleportTest extends ServerTest {

    @Test
    void offlineTeleportGoesToTheSavedLocation() {
        String out = run("join alice op", "join bob", "move bob 10 70 -5", "quit bob", "alice /offlinetp bob", "move alice 0 64 0",
                "alice /offtp bob", "alice /offlinetp nobody", "alice /offtp");
        assertShows(out, "[alice] teleported to 10.0 70.0 -5.0", "[alice] Teleported to bob's last known location.",
                "[alice] No location found for player nobody.", "[alice] Usage: /offtp <player>");
        // From the first success on, no teleport goes to the origin, so /offtp also lands at bob's
        // 10 70 -5.
        assertLacks(out.substring(out.indexOf("[alice] Teleported")), "teleported to 0");
    }

    @Test
    void pVariantsGoToTheSendersOwnSavedLocation() {
        // The p forms ignore the name and use the sender's own saved location, and alice has none
        // yet.
        assertShows(run("join alice op", "join bob", "quit bob", "alice /pofftp bob"), "[alice] No location found for you.");
        String out = run("move alice 1 2 3", "quit alice", "join alice op", "alice /pofflinetp bob", "move alice 0 64 0", "alice /pofftp bob");
        assertShows(out, "[alice] teleported to 1.0 2.0 3.0\n[alice] Teleported to your last known location.\n[alice] teleported to 1.0 2.0 3.0");
    }

    @Test
    void locationsLastAcrossRestarts() throws Exception {
        run("join bob", "move bob 10 70 -5", "quit bob");
        // Locations are kept in a file, so they are read back after the restart.
        restart();
        assertShows(run("join alice op", "alice /offtp bob"), "[alice] teleported to 10.0 70.0 -5.0");
    }
}
