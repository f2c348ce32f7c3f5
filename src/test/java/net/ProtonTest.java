/*
 * Checks that a restart on the same plugins folder logs nothing through the Proton logger and
 * leaves a config.yml holding max-homes. It also checks that tab completion answers for each
 * listed command.
 */
package net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/** Loading and enabling, and tab completion. */
class ProtonTest extends ServerTest {

    @Test
    void enableCopiesTheConfigAndRegistersEveryCommand() throws Exception {
        List<String> warnings = new ArrayList<>();
        // Collects every record the Proton logger passes on, whatever its level, so the empty list
        // asserted below means the restart logged nothing at all.
        Logger.getLogger("Proton").addHandler(new Handler() {
            public void publish(LogRecord record) { warnings.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        restart();
        assertEquals(List.of(), warnings);
        assertTrue(Files.readString(plugins.resolve("Proton/config.yml")).contains("max-homes"));
    }

    @Test
    void tabCompletesCommandsThatOfferIt() {
        // Each tab line completes a new empty argument after the typed words, so /rank join asks
        // for a rank name and /rank create vip asks for a colour.
        String out = run("join alice op", "join bob", "alice /sethome base", "tab alice /home", "tab alice /delhome", "tab alice /sethome",
                "tab alice /rank", "tab alice /rank join", "tab alice /rank create vip", "tab alice /mute", "tab alice /invsee",
                "tab alice /enchant", "tab alice /modchat");
        assertShows(out, "[tab] base\n[tab] base\n[tab] base\n[tab] create, remove, join, leave, setcolor\n", "admin", "gold, gray",
                "[tab] alice, bob\n[tab] alice, bob\n[tab] sharpness, efficiency", "[tab] on, off");
    }
}
