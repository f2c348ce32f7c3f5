/*
 * Drives /rank, chat and rejoining through console lines and checks the printed text. A leading
 * [name] marks who received a line, and look shows colour codes with & in place of the section
 * sign.
 */
package net;

import org.junit.jupiter.api.Test;

/** /rank, the chat format from ranks, and the rank display on joining again. */
class RankChatTest extends ServerTest {

    @Test
    void rankCommandsChangeRanksNamesAndTeams() {
        String out = run("join alice op", "join bob", "bob /rank create vip gold", "alice /rank", "alice /rank create vip gold",
                "alice /rank join vip", "look alice");
        // [bob] Rank vip created. comes from alice's create, so that message reaches every online
        // player; &6 is the code for gold.
        assertShows(out, "[bob] You do not have permission to use this command.", "[alice] /rank <create|remove|join|leave|setcolor>",
                "[bob] Rank vip created.", "[alice] You have joined the rank: vip", "display &6alice, list &6alice, team VIP");
        out = run("alice /rank setcolor vip aqua", "alice /rank leave vip", "look alice", "alice /rank join vip", "look alice",
                "alice /rank remove vip", "alice /rank join vip");
        assertShows(out, "Color of rank vip changed to AQUA", "display alice, list alice, team none",
                "display &balice, list &balice, team VIP", "Rank vip removed.", "[alice] Invalid rank.");
    }

    @Test
    void rankRefusesFormatCodesAsColors() {
        String out = run("join alice op", "alice /rank create x bold", "alice /rank setcolor mod reset", "alice /rank join mod", "alice /rank join x");
        assertShows(out, "[alice] Invalid color.", "[alice] You have joined the rank: mod", "[alice] Invalid rank.");
        // Server prints error in /rank when a command throws, so this checks that bad colours are
        // refused rather than crashing the command.
        assertLacks(out, "error");
    }

    @Test
    void chatShowsTheFirstRankOrTheDefaultFormat() {
        String out = run("join alice", "join bob op", "bob /rank join admin", "bob 100% sure", "alice hello");
        // The % in the message comes through intact because it is passed as an argument to the
        // format, not made part of it.
        assertShows(out, "[alice] [ADMIN] bob: 100% sure", "[bob] <alice> hello");
    }

    @Test
    void rankDisplayComesBackOnJoiningAgain() {
        assertShows(run("join alice op", "alice /rank join admin", "quit alice", "join alice", "look alice"),
                "display &calice, list &calice");
    }
}
