// Stand-in for Bukkit's JavaPlugin: loads the plug-in plugin.yml names, with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Reads plugin.yml from the classpath, creates its main class with its data folder in pluginsFolder, and enables it. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> descriptor = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) descriptor.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) descriptor.get("name");
        plugin.dataFolder = new File(pluginsFolder, plugin.name);
        ((Map<String, Map<String, String>>) descriptor.get("commands")).forEach((name, command) ->
                plugin.commands.put(name, new PluginCommand(name, command.get("usage"), command.get("permission"))));
        plugin.onEnable();
        return plugin;
    }

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        // A plain java.util.logging logger named after the plug-in, not Bukkit's prefixing
        // PluginLogger.
        return Logger.getLogger(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = JavaPlugin.class.getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Unlike Bukkit, no defaults from the bundled config.yml are attached, so keys absent from
        // the data-folder file stay missing.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }
}
