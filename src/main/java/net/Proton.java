/*
 * Bukkit plugin entry point: onEnable writes the default config, builds the command handlers,
 * binds each to its plugin.yml command through registerCommand, registers the event listeners, and
 * finally calls ranks.setupRanks(). One SetHomeCommand instance is shared by the three home
 * commands, so they all work on the same home map. One MuteCommand and one RankCommand are
 * likewise handed to several commands and listeners. The vanished-player set is plugin-wide state,
 * and the quit handler clears a leaving player's entry there along with their mute state.
 */
package net;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.oblafen.DelHomeCommand;
import net.oblafen.EnchantCommand;
import net.oblafen.EnderChestCommand;
import net.oblafen.FlyCommand;
import net.oblafen.GodCommand;
import net.oblafen.HalfGodCommand;
import net.oblafen.HomeCommand;
import net.oblafen.InvSeeCommand;
import net.oblafen.LaunchCommand;
import net.oblafen.ModChatCommand;
import net.oblafen.MuteCommand;
import net.oblafen.OfflineTeleportCommand;
import net.oblafen.PlayerEvents;
import net.oblafen.RankCommand;
import net.oblafen.SetHomeCommand;
import net.oblafen.TreeCapitatorCommand;
import net.oblafen.VanishCommand;
import net.oblafen.VeinMinerCommand;
import net.oblafen.XrayCommand;
import net.calralio.ChatListener;
import net.calralio.GodModeListener;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabExecutor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

public class Proton extends JavaPlugin implements Listener {
    /**
     * UUIDs of vanished players. getVanishedPlayers hands this set out directly, and onPlayerQuit
     * removes entries.
     */
    private final Set<UUID> vanishedPlayers = new HashSet<>();
    private final Map<String, Team> teams = new HashMap<>();
    /**
     * These three are built when the field is initialised, before onEnable, and each single
     * instance is reused. xrayCommand serves as both executor and listener, treeCapitatorCommand
     * as a listener, and muteCommand for /mute, /unmute, the quit handler and ChatListener.
     */
    private final XrayCommand xrayCommand = new XrayCommand(this);
    private final TreeCapitatorCommand treeCapitatorCommand = new TreeCapitatorCommand(this);
    private final MuteCommand muteCommand = new MuteCommand(this);
    private RankCommand rankCommand;
    private PlayerLocationManager locationManager;
    private RankCommand ranks;
    private SetHomeCommand setHomeCommand;
    private ModChatCommand modChatCommand;

    @Override
    public void onEnable() {
        // Load the config file
        saveDefaultConfig();

        // SetHomeCommand is created first because DelHomeCommand and HomeCommand take it in their
        // constructors and read homes through it.
        setHomeCommand = new SetHomeCommand(this);
        DelHomeCommand delHomeCommand = new DelHomeCommand(this, setHomeCommand);
        HomeCommand homeCommand = new HomeCommand(this, setHomeCommand);

        GodCommand godCommand = new GodCommand(this);
        HalfGodCommand halfGodCommand = new HalfGodCommand(this);

        // Initialize the RankCommand instance
        ranks = new RankCommand(this);
        modChatCommand = new ModChatCommand(this);
        // RankCommand reaches ModChatCommand through a setter rather than the constructor, and
        // handleModChat refuses to run if this call is skipped.
        modChatCommand.setRankCommand(ranks);

        // Register commands using the registerCommand method
        registerCommand("launch", new LaunchCommand(this));
        registerCommand("fly", new FlyCommand(this));
        registerCommand("vanish", new VanishCommand(this));
        registerCommand("offlinetp", new OfflineTeleportCommand(this));
        // Each of the four names gets its own OfflineTeleportCommand. The executor picks its
        // behaviour from command.getName(), so offlinetp/offtp and pofflinetp/pofftp act
        // differently.
        registerCommand("offtp", new OfflineTeleportCommand(this));
        registerCommand("pofflinetp", new OfflineTeleportCommand(this));
        registerCommand("pofftp", new OfflineTeleportCommand(this));
        registerCommand("echest", new EnderChestCommand(this));
        registerCommand("enderchest", new EnderChestCommand(this));
        registerCommand("pechest", new EnderChestCommand(this));
        registerCommand("penderchest", new EnderChestCommand(this));
        registerCommand("sethome", setHomeCommand);
        registerCommand("delhome", delHomeCommand);
        registerCommand("home", homeCommand);
        registerCommand("rank", ranks);
        registerCommand("god", godCommand);
        registerCommand("halfgod", halfGodCommand);
        registerCommand("modchat", modChatCommand);
        registerCommand("xray", xrayCommand);

        // Register tab completers and other components
        registerCommand("enchant", new EnchantCommand());
        // /mute and /unmute share one executor, so they see the same mute state.
        registerCommand("mute", muteCommand);
        registerCommand("unmute", muteCommand);
        registerCommand("invsee", new InvSeeCommand(this));
        // These repeat the tab-completer binding that registerCommand already made for TabExecutor
        // handlers. Unlike registerCommand, they assume getCommand finds each command.
        getCommand("sethome").setTabCompleter(setHomeCommand);
        getCommand("delhome").setTabCompleter(delHomeCommand);
        getCommand("home").setTabCompleter(homeCommand);
        getCommand("rank").setTabCompleter(ranks);

        // The plugin registers itself so that onPlayerQuit receives quit events.
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getPluginManager().registerEvents(xrayCommand, this);
        Bukkit.getPluginManager().registerEvents(new VeinMinerCommand(this), this);
        Bukkit.getPluginManager().registerEvents(treeCapitatorCommand, this);
        Bukkit.getPluginManager().registerEvents(new ChatListener(this, muteCommand, ranks), this);
        Bukkit.getPluginManager().registerEvents(new GodModeListener(godCommand, halfGodCommand), this);

        // Register the PlayerEvents listener
        Bukkit.getPluginManager().registerEvents(new PlayerEvents(this, ranks), this);

        // Setup ranks
        ranks.setupRanks();
    }

    /**
     * getCommand returns null for a name that is not declared in plugin.yml. In that case only a
     * warning is logged and startup carries on without that command.
     */
    private void registerCommand(String commandName, CommandExecutor executor) {
        PluginCommand command = getCommand(commandName);
        if (command != null) {
            command.setExecutor(executor);
            // A handler that also implements TabExecutor is set as the tab completer too, so most
            // commands need no separate setTabCompleter call.
            if (executor instanceof TabExecutor) {
                command.setTabCompleter((TabExecutor) executor);
            }
        } else {
            getLogger().warning("Command " + commandName + " is not registered properly.");
        }
    }

    public RankCommand getRanks() {
        return ranks;
    }

    /**
     * Returns the live set rather than a copy, so callers add and remove vanished players
     * directly.
     */
    public Set<UUID> getVanishedPlayers() {
        return vanishedPlayers;
    }

    public MuteCommand getMuteCommand() {
        return muteCommand;
    }

    public ModChatCommand getModChatCommand() {
        return modChatCommand;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Removing the leaving player from the vanish set and asking muteCommand to drop them
        // keeps neither kind of state keyed to offline players.
        UUID playerId = event.getPlayer().getUniqueId();
        vanishedPlayers.remove(playerId);
        muteCommand.removePlayer(playerId);
    }
}
