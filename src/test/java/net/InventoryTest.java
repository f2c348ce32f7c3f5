/*
 * Checks the ender chest commands, /invsee and /enchant through chat lines and opened-inventory
 * lines.
 */
package net;

import org.junit.jupiter.api.Test;

/** /echest and its variants, /invsee and /enchant. */
class InventoryTest extends ServerTest {

    @Test
    void enderChestOpensOwnOrNamedPlayers() {
        // alice opens her own chest with both self forms, then bob's with /pechest; /penderchest
        // without a name and an unknown name each get their answer.
        String out = run("join alice op", "join bob", "alice /echest", "alice /enderchest", "alice /pechest bob", "alice /penderchest",
                "alice /pechest nobody");
        assertShows(out, "[alice] opened: alice's ENDER_CHEST []\n[alice] opened: alice's ENDER_CHEST []\n[alice] opened: bob's ENDER_CHEST []",
                "[alice] Usage: /penderchest <player>", "[alice] Player nobody not found.");
    }

    @Test
    void invSeeShowsTheHeldItem() {
        // The opened inventory is bob's own and shows the sword he holds.
        assertShows(run("join alice op", "join bob", "hold bob DIAMOND_SWORD", "alice /invsee bob", "alice /invsee", "alice /invsee nobody"),
                "[alice] opened: bob's PLAYER [DIAMOND_SWORD]", "[alice] Usage: /invsee <player>", "[alice] Player nobody not found.");
    }

    @Test
    void enchantAddsToTheHeldItem() {
        // Sharpness matches in any case, unbreaking gets the default level 1, and both end up on
        // the sword.
        assertShows(run("join alice op", "hold alice DIAMOND_SWORD", "alice /enchant Sharpness 5", "alice /enchant unbreaking", "look alice"),
                "holding DIAMOND_SWORD {sharpness=5, unbreaking=1}");
    }

    @Test
    void enchantAnswersItsErrors() {
        // Each bad input gets its answer, and the sword ends with no enchantment.
        String out = run("join alice op", "alice /enchant sharpness", "hold alice DIAMOND_SWORD", "alice /enchant", "alice /enchant foo",
                "alice /enchant sharpness x", "look alice");
        assertShows(out, "[alice] You must hold an item to enchant.", "[alice] Usage: /enchant <enchantment> [level]",
                "[alice] Unknown enchantment: foo", "[alice] Invalid level: x", "holding DIAMOND_SWORD,");
    }
}
