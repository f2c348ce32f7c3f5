// Stand-in for the Paper server and its console: loads the plug-in that plugin.yml names, then runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Server {
    private static final String USAGE = "usage: join NAME [op] | quit NAME | NAME /COMMAND [ARGS] | NAME TEXT | tab NAME /COMMAND [ARGS]"
            + " | move NAME X Y Z | hold NAME MATERIAL | damage NAME AMOUNT | block X Y Z [MATERIAL] | break NAME X Y Z | wait TICKS | look NAME";
    public final PrintStream out;
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long tick;
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final ScoreboardManager scoreboardManager = new ScoreboardManager();
    final World world = new World("world");
    private final JavaPlugin plugin;

    public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        // Each new Server replaces the one before, which restart relies on; Bukkit.setServer
        // refuses a second server.
        Bukkit.server = this;
        plugin = JavaPlugin.load(pluginsFolder);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) server.run(line);
    }

    /** Runs one console line; a line it does not understand prints the usage. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty()) return;
        try {
            switch (w[0]) {
                case "join" -> {
                    Player player = new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0, 64, 0));
                    players.put(w[1], player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player(w[1])));
                    players.remove(w[1]);
                }
                case "tab" -> {
                    // Always completes a new empty argument: for "tab alice /rank join", words is
                    // [rank, join] and args becomes [join, ""]. A client instead sends the partly
                    // typed last word.
                    String[] words = line.trim().split("\\s+", 3)[2].substring(1).split("\\s+");
                    String[] args = Arrays.copyOfRange(words, 1, words.length + 1);
                    args[args.length - 1] = "";
                    out.println("[tab] " + String.join(", ", Objects.requireNonNull(plugin.getCommand(words[0])).tabComplete(player(w[1]), words[0], args)));
                }
                case "move" -> player(w[1]).setLocation(new Location(world, d(w[2]), d(w[3]), d(w[4])));
                case "hold" -> player(w[1]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(w[2])));
                case "damage" -> {
                    Player player = player(w[1]);
                    EntityDamageEvent event = new EntityDamageEvent(player, d(w[2]));
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) player.setHealth(Math.max(0, player.getHealth() - event.getFinalDamage()));
                }
                case "block" -> {
                    Block block = world.getBlockAt((int) d(w[1]), (int) d(w[2]), (int) d(w[3]));
                    if (w.length > 4) block.setType(Material.valueOf(w[4]));
                    else out.println(block.getType());
                }
                case "break" -> {
                    BlockBreakEvent event = new BlockBreakEvent(world.getBlockAt((int) d(w[2]), (int) d(w[3]), (int) d(w[4])), player(w[1]));
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) event.getBlock().setType(Material.AIR);
                }
                case "wait" -> {
                    for (long end = tick + Long.parseLong(w[1]); tick < end; ) {
                        tick++;
                        // Scheduled tasks run only here, as wait advances the tick count, not with
                        // real time as on a server.
                        for (BukkitRunnable task : List.copyOf(tasks)) if (!task.runOnTick(tick)) tasks.remove(task);
                    }
                }
                case "look" -> look(player(w[1]));
                default -> {
                    Player player = player(w[0]);
                    String text = line.trim().substring(w[0].length()).trim();
                    if (text.startsWith("/")) command(player, text);
                    else chat(player, text);
                }
            }
        } catch (RuntimeException e) {
            out.println(USAGE);
        }
    }

    private void command(Player player, String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        String[] words = message.substring(1).split("\\s+");
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) player.sendMessage("Unknown command.");
        else try {
            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            // Any runtime exception is printed and swallowed, whereas Bukkit wraps it in a
            // CommandException.
            out.println("error in /" + words[0] + ": " + e);
        }
    }

    private void chat(Player player, String message) {
        // The event fires on the calling thread, and the message goes to every online player
        // rather than to the event's recipients.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        for (Player other : Bukkit.getOnlinePlayers())
            other.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
    }

    private void look(Player p) {
        Team team = scoreboardManager.getMainScoreboard().getEntryTeam(p.getName());
        out.println("[look] " + p.getName() + " at " + p.getLocation() + ", health " + p.getHealth()
                + ", flying " + p.isFlying() + "/allowed " + p.getAllowFlight() + ", velocity " + p.getVelocity()
                + ", display " + p.getDisplayName().replace('\u00a7', '&') + ", list " + p.getPlayerListName().replace('\u00a7', '&')
                + ", team " + (team == null ? "none" : team.getName()) + ", holding " + p.getInventory().getItemInMainHand()
                + ", cannot see " + players.values().stream().filter(other -> !p.canSee(other)).map(Player::getName).toList());
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException("not online: " + name);
        return player;
    }

    private static double d(String number) {
        return Double.parseDouble(number);
    }
}
