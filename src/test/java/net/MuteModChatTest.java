/*
 * Checks mute state and the command blacklist through chat lines, then mod chat with and without a
 * rank.
 */
package net;

import org.junit.jupiter.api.Test;

/** /mute, /unmute and /modchat. */
class MuteModChatTest extends ServerTest {

    @Test
    void muteBlocksChatAndBlacklistedCommandsUntilUnmute() {
        // Muted bob cannot chat or use /msg, which the default config blacklists, but he still
        // reads alice and may use /sethome.
        String out = run("join alice op", "join bob", "alice /mute bob", "bob hello", "alice hi", "bob /msg alice x", "bob /sethome");
        assertShows(out, "[bob] You have been muted.", "[bob] You are muted and cannot send messages.", "[bob] <alice> hi",
                "[bob] You are muted and cannot use this command.", "[bob] Home 'home' set");
        assertLacks(out, "<bob> hello");
        assertShows(run("alice /unmute bob", "bob hello"), "[bob] You have been unmuted.", "[alice] <bob> hello");
    }

    @Test
    void muteAnswersMissingUnknownAndRepeated() {
        // A player may mute themself; repeating a mute or an unmute reports the current state.
        assertShows(run("join alice op", "alice /mute", "alice /mute nobody", "alice /mute alice", "alice /mute alice",
                        "alice /unmute alice", "alice /unmute alice"),
                "[alice] Usage: /mute <player>", "[alice] Player nobody not found.", "[alice] alice is already muted.",
                "[alice] alice is already unmuted.");
    }

    @Test
    void blacklistIsReadFromTheConfig() throws Exception {
        // Replacing the blacklist with sethome blocks that command, while /msg gets through and
        // meets Unknown command.
        configure("[msg, tell, w, me, r]", "[sethome]");
        String out = run("join alice op", "alice /mute alice", "alice /sethome", "alice /msg bob x");
        assertShows(out, "[alice] You are muted and cannot use this command.", "[alice] Unknown command.");
    }

    @Test
    void quittingDropsTheMute() {
        // Quitting and joining again clears bob's mute.
        assertShows(run("join alice op", "join bob", "alice /mute bob", "quit bob", "join bob", "bob hello"), "[alice] <bob> hello");
    }

    @Test
    void modChatReachesStaffOnlyWithRankOrDefault() {
        // carol lacks permission. Both ops receive mod chat lines, which carry alice's ADMIN rank
        // and bob's DEFAULT one, and carol receives none.
        String out = run("join alice op", "join bob op", "join carol", "carol /modchat", "alice /rank join admin", "alice /modchat",
                "alice secret", "bob /modchat on", "bob psst");
        assertShows(out, "[carol] You do not have permission to use this command.", "[alice] Mod chat enabled.",
                "[alice] [MOD CHAT] [ADMIN] alice: secret", "[bob] [MOD CHAT] [ADMIN] alice: secret",
                "[alice] [MOD CHAT] [DEFAULT] bob: psst");
        assertLacks(out, "[carol] [MOD", "<alice>", "error");
        // With mod chat off, alice's chat keeps her rank prefix and bob's returns to the plain
        // form.
        assertShows(run("alice /modchat", "alice hi", "bob /modchat off", "bob yo"), "[carol] [ADMIN] alice: hi", "[carol] <bob> yo");
    }
}
