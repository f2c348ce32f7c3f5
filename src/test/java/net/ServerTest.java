package net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts a fresh server, with its plugins folder under target/, that loads Proton from plugin.yml,
 * and runs console lines on it.
 */
abstract class ServerTest {
    /**
     * Shared by every restart; run() resets it, so each call returns only what its own lines
     * printed.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Path plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // A new folder for each test, so a config written by one test is never read by another.
        plugins = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "plugins");
        restart();
    }

    /** A new server on the same plugins folder. */
    void restart() throws ReflectiveOperationException {
        server = new Server(plugins.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Replaces text in Proton's config.yml and restarts, so the change is read. */
    void configure(String text, String replacement) throws Exception {
        Path config = plugins.resolve("Proton/config.yml");
        // A text that does not occur leaves the file unchanged, and the server still restarts.
        Files.writeString(config, Files.readString(config).replace(text, replacement));
        restart();
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) server.run(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    static void assertShows(String out, String... expected) {
        for (String text : expected) assertTrue(out.contains(text), () -> "expected '" + text + "' in:\n" + out);
    }

    static void assertLacks(String out, String... unexpected) {
        for (String text : unexpected) assertFalse(out.contains(text), () -> "unexpected '" + text + "' in:\n" + out);
    }
}
