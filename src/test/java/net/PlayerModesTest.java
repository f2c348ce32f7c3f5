/*
 * Toggles god, half-god, vanish, fly and launch, then reads health, visibility, flight and
 * velocity back with look.
 */
package net;

import org.junit.jupiter.api.Test;

/** /god, /halfgod, /vanish, /fly and /launch. */
class PlayerModesTest extends ServerTest {

    @Test
    void godCancelsDamageUntilTurnedOff() {
        // God mode cancels the 5 damage and leaves health at 20; with it off, the same damage
        // leaves 15.
        String out = run("join alice op", "alice /god", "damage alice 5", "look alice");
        assertShows(out, "[alice] You're invulnerable in God mode.", "health 20.0");
        assertShows(run("alice /god", "damage alice 5", "look alice"), "health 15.0");
    }

    @Test
    void halfGodKeepsOneHealthOnlyAgainstKillingDamage() {
        assertShows(run("join alice op", "alice /halfgod", "damage alice 5", "look alice"), "health 15.0");
        // 30 damage from 15 health would kill, so health stays at 1; with half-god off, 1 damage
        // from 1 health kills.
        assertShows(run("damage alice 30", "look alice"), "[alice] You can't die in Half-God mode.", "health 1.0");
        assertShows(run("alice /halfgod", "damage alice 1", "look alice"), "health 0.0");
    }

    @Test
    void vanishHidesFromPlayersWithoutVanishSeeAndLaterJoiners() {
        String out = run("join alice op", "join bob", "join carol op", "alice /vanish", "look bob", "look carol", "join dave", "look dave");
        // bob, who lacks vanish.see, and dave, who joins later, cannot see alice, while carol, an
        // op, still can.
        assertShows(out, "[look] bob at 0.0 64.0 0.0", "cannot see [alice]", "[look] dave", "[alice] You are now vanished.");
        assertLacks(out.substring(out.indexOf("[look] carol"), out.indexOf("[look] dave")), "[alice]");
        assertLacks(out.substring(out.indexOf("[look] dave")), "cannot see []");
        assertLacks(run("alice /vanish", "look bob", "look dave"), "cannot see [alice]");
        // After alice vanishes again, quits and rejoins, a new joiner, erin, sees her.
        assertLacks(run("alice /vanish", "quit alice", "join alice op", "join erin", "look erin"), "cannot see [alice]");
    }

    @Test
    void flyAndLaunchShowInLook() {
        // look shows flight allowed but not flying, and the upward velocity of 2.
        assertShows(run("join alice op", "alice /fly", "alice /launch", "look alice"), "flying false/allowed true, velocity 0.0 2.0 0.0");
        assertShows(run("alice /fly", "look alice"), "flying false/allowed false");
    }
}
