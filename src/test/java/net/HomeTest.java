/*
 * Drives /sethome, /home and /delhome through ServerTest's scripted run and checks the chat,
 * action bar, sound and teleport lines it prints.
 */
package net;

import org.junit.jupiter.api.Test;

/** /sethome, /home and /delhome. */
class HomeTest extends ServerTest {

    @Test
    void setHomeRefusesBedAndStopsAtTheRankLimit() {
        // bob, joined without op, is refused the name bed, sets a, b and c, and hits the
        // three-home limit at d; alice, joined with op, still sets d.
        String out = run("join bob", "join alice op", "bob /sethome bed", "bob /sethome a", "bob /sethome b", "bob /sethome c",
                "bob /sethome d", "bob /sethome A", "alice /sethome a", "alice /sethome b", "alice /sethome c", "alice /sethome d");
        assertShows(out, "[bob] Invalid home name.", "[bob] You have reached the maximum number of homes (3).",
                "[bob] Home 'a' set at your current location.", "[alice] Home 'd' set");
        assertLacks(out, "[bob] Home 'd'", "[alice] You have reached");
    }

    @Test
    void homeCountsDownThenTeleports() {
        // The bare /sethome saves a home named home, and /home HOME finds it, so names match
        // regardless of case.
        run("join alice", "alice /sethome", "move alice 10 64 10", "alice /home HOME");
        // 100 ticks cover a five-second countdown at 20 ticks a second, from 5 down to 1, with no
        // teleport yet; the next tick moves her back to 0 64 0.
        String out = run("wait 100");
        assertShows(out, "[alice] action bar: Teleporting in 5 seconds", "[alice] action bar: Teleporting in 1 seconds",
                "[alice] sound: BLOCK_NOTE_BLOCK_PLING");
        assertLacks(out, "teleported");
        assertShows(run("wait 1"), "[alice] teleported to 0.0 64.0 0.0", "[alice] Teleported to home 'home'.",
                "[alice] sound: ENTITY_ENDERMAN_TELEPORT");
    }

    @Test
    void homesStayAfterJoiningAgain() {
        assertShows(run("join alice", "alice /sethome", "quit alice", "join alice", "alice /home home", "wait 1"), "Teleporting in 5 seconds");
    }

    @Test
    void movingMoreThanOneBlockCancelsTheCountdown() {
        // The first move is one block from 0 64 0 and is allowed; the second, 21 ticks later, puts
        // her two blocks away and cancels the countdown.
        run("join alice", "alice /sethome", "alice /home home", "move alice 1 64 0", "wait 21", "move alice 2 64 0");
        String out = run("wait 200");
        assertShows(out, "[alice] Teleportation canceled due to movement.");
        assertLacks(out, "teleported");
    }

    @Test
    void homeTeleportsAtOnceWithoutTheMoveCheck() throws Exception {
        // With teleport-cancel-move false, /home teleports at once even after she has moved.
        configure("teleport-cancel-move: true", "teleport-cancel-move: false");
        assertShows(run("join alice", "alice /sethome", "move alice 9 64 9", "alice /home home"), "[alice] teleported to 0.0 64.0 0.0");
    }

    @Test
    void homeAndSetHomeAnswerWhenHomesAreOffOrUnknown() throws Exception {
        assertShows(run("join alice", "alice /home", "alice /home nowhere"),
                "[alice] Usage: /home <home name>", "[alice] No home found with the name 'nowhere'.");
        configure("enabled: true", "enabled: false");
        assertShows(run("join alice", "alice /sethome"), "[alice] The home feature is currently disabled.");
    }

    @Test
    void delHomeDeletesOnce() {
        // /delhome A deletes a, so a second delete and /home a find nothing.
        assertShows(run("join alice", "alice /sethome a", "alice /delhome A", "alice /delhome a", "alice /home a"),
                "[alice] Home 'a' has been deleted.", "[alice] No home found with the name 'a'.");
    }
}
