/*
 * Keeps rank membership, rank colors and scoreboard teams in the maps of this instance and drives
 * them from the /rank subcommands. onCommand parses the arguments and calls createRank,
 * removeRank, joinRank, leaveRank or setRankColor. Joining or leaving a rank refreshes the
 * player's display name, which then syncs team entries through updatePlayerTeam, and after that
 * the vanish.see attachment is rebuilt. Teams on the main scoreboard are cached under the
 * upper-cased rank name and are registered lazily by createTeam.
 */
package net.oblafen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.Proton;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class RankCommand implements TabExecutor {

    private final Proton plugin;
    /**
     * Rank names each player has joined, keyed by UUID; a set is created on the first join and
     * stays, possibly empty, after the last leave. Membership checks are case-sensitive.
     */
    private final Map<UUID, Set<String>> playerRanks = new HashMap<>();

    /**
     * A name is a valid rank only if it is a key here.
     */
    private final Map<String, ChatColor> rankColors = new HashMap<>();
    /**
     * Keyed by the upper-cased rank name, so rank names that differ only in case share one team.
     */
    private final Map<String, Team> teams = new HashMap<>();
    /**
     * The vanish.see attachment last given to each player, kept so it can be removed before a new
     * one is added.
     */
    private final Map<UUID, PermissionAttachment> vanishAttachments = new HashMap<>();

    public RankCommand(Proton plugin) {
        this.plugin = plugin;
        setupRanks();
    }

    /**
     * Seeds only the color map; teams for these ranks are registered later, when a player joins
     * one or its color is set.
     */
    public void setupRanks() {
        // Inicialización de los rangos y colores
        rankColors.put("mod", ChatColor.GREEN);
        rankColors.put("admin", ChatColor.RED);
        rankColors.put("manager", ChatColor.DARK_PURPLE);
    }

    public void createRank(String rank, ChatColor color) {
        // The duplicate check is exact-case, and results go to every online player by broadcast
        // rather than to the sender.
        if (rankColors.containsKey(rank)) {
            Bukkit.broadcastMessage(ChatColor.RED + "Rank already exists.");
            return;
        }
        rankColors.put(rank, color);
        createTeam(rank);
        Bukkit.broadcastMessage(ChatColor.GREEN + "Rank " + rank + " created.");
    }

    public void removeRank(String rank) {
        if (!rankColors.containsKey(rank)) {
            Bukkit.broadcastMessage(ChatColor.RED + "Rank does not exist.");
            return;
        }
        rankColors.remove(rank);
        // The team cache is keyed upper-case, so the name must be upper-cased for the lookup;
        // players keep the removed name in their rank sets.
        Team team = teams.remove(rank.toUpperCase());
        if (team != null) {
            team.unregister();
        }
        Bukkit.broadcastMessage(ChatColor.GREEN + "Rank " + rank + " removed.");
    }

    public void joinRank(Player targetPlayer, String rank) {
        if (!rankColors.containsKey(rank)) {
            targetPlayer.sendMessage(ChatColor.RED + "Invalid rank.");
            return;
        }
        // computeIfAbsent gives a first-time player an empty set, so add returns true for a new
        // rank and false for a duplicate.
        Set<String> ranks = playerRanks.computeIfAbsent(targetPlayer.getUniqueId(), k -> new HashSet<>());
        if (ranks.add(rank)) {
            updatePlayerDisplayName(targetPlayer);
            targetPlayer.sendMessage(ChatColor.GREEN + "You have joined the rank: " + rank);
        } else {
            targetPlayer.sendMessage(ChatColor.YELLOW + "You are already in the rank: " + rank);
        }
        // Runs for a duplicate join too, so the attachment is rebuilt either way.
        updateVanishSeePermission(targetPlayer);
    }

    public void leaveRank(Player targetPlayer, String rank) {
        Set<String> ranks = playerRanks.get(targetPlayer.getUniqueId());
        // Both a player with no set and a player without this rank get the error, and their vanish
        // attachment is left untouched.
        if (ranks != null && ranks.remove(rank)) {
            updatePlayerDisplayName(targetPlayer);
            targetPlayer.sendMessage(ChatColor.GREEN + "You have left the rank: " + rank);
            updateVanishSeePermission(targetPlayer);
        } else {
            targetPlayer.sendMessage(ChatColor.RED + "You are not in the rank: " + rank);
        }
    }

    public void setRankColor(String rank, ChatColor color) {
        if (rankColors.containsKey(rank)) {
            rankColors.put(rank, color);
            // createTeam reapplies prefix and color to an existing team or registers a missing
            // one, so the new color shows at once.
            createTeam(rank);
            Bukkit.broadcastMessage(ChatColor.GREEN + "Color of rank " + rank + " changed to " + color.name());
        } else {
            Bukkit.broadcastMessage(ChatColor.RED + "Rank does not exist.");
        }
    }

    /**
     * Looks in the cache, then on the main scoreboard, and registers a team only if both miss, so
     * a team already on the scoreboard is reused instead of registering the same name twice.
     */
    private void createTeam(String rank) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        String teamName = rank.toUpperCase();
        Team team = teams.get(teamName);
        if (team == null) {
            team = scoreboard.getTeam(teamName);
            if (team == null) {
                team = scoreboard.registerNewTeam(teamName);
            }
            teams.put(teamName, team);
        }

        // Establecer el prefijo con el color correspondiente
        team.setPrefix(getPrefixForRank(rank));
        team.setColor(rankColors.getOrDefault(rank, ChatColor.WHITE));
    }

    private String colorToString(ChatColor color) {
        return color.name().toLowerCase();
    }

    public void updatePlayerDisplayName(Player player) {
        Set<String> ranks = playerRanks.get(player.getUniqueId());
        if (ranks != null && !ranks.isEmpty()) {
            // Tomar el primer rango del jugador
            String firstRank = ranks.iterator().next();
            ChatColor color = rankColors.getOrDefault(firstRank, ChatColor.WHITE);

            // Establecer el nombre en la lista de jugadores y el nombre visible
            player.setPlayerListName(color + player.getName());
            player.setDisplayName(color + player.getName());

            // Utilizar componentes de texto de Adventure para el nombre
            player.displayName(Component.text(player.getName()).color(TextColor.color(color.asBungee().getColor().getRGB())));
        } else {
            // Si no tiene rangos, restablecer el nombre
            player.setPlayerListName(player.getName());
            player.setDisplayName(player.getName());
        }
        // Actualizar el equipo del jugador
        updatePlayerTeam(player);
    }

    private void updatePlayerTeam(Player player) {
        Set<String> ranks = playerRanks.get(player.getUniqueId());
        // A player who never joined a rank has nothing to sync; an empty set still runs the loop
        // and takes the player out of every team.
        if (ranks == null) return;

        Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

        // Agregar o remover al jugador de cada equipo de rango según sus rangos
        for (String rank : rankColors.keySet()) {
            String teamName = rank.toUpperCase();
            Team team = teams.get(teamName);

            if (ranks.contains(rank)) {
                // El jugador tiene este rango; asegurarse de que esté en el equipo
                if (team == null) {
                    createTeam(rank);
                    team = teams.get(teamName);
                }
                team.addEntry(player.getName());
            } else {
                // El jugador no tiene este rango; remover del equipo si es necesario
                if (team != null) {
                    team.removeEntry(player.getName());
                    // Si el equipo está vacío, removerlo
                    if (team.getEntries().isEmpty()) {
                        // Only the cached reference is dropped; the team stays on the scoreboard
                        // and createTeam finds it again through getTeam.
                        teams.remove(teamName);
                    }
                }
            }
        }
    }


    public String getPrefixForRank(String rank) {
        // The rank's color code, or white for an unknown rank, then the upper-cased name in
        // brackets: for "mod" with GREEN this is the green code followed by "[MOD] ".
        return rankColors.getOrDefault(rank, ChatColor.WHITE) + "[" + rank.toUpperCase() + "] ";
    }

    private void updateVanishSeePermission(Player player) {
        // Quitar el permiso asignado anteriormente
        PermissionAttachment previous = vanishAttachments.remove(player.getUniqueId());
        if (previous != null) {
            previous.remove();
        }
        Set<String> ranks = playerRanks.get(player.getUniqueId());
        if (ranks != null && !ranks.isEmpty()) {
            // Si el jugador tiene el rango mod, admin o manager, darle el permiso para ver a otros jugadores vanish
            boolean hasPermission = ranks.stream().anyMatch(rank ->
                    rank.equalsIgnoreCase("mod") || rank.equalsIgnoreCase("admin") || rank.equalsIgnoreCase("manager"));

            vanishAttachments.put(player.getUniqueId(), player.addAttachment(plugin, "vanish.see", hasPermission));
        } else {
            // Si no tiene rangos, quitar el permiso
            player.removeAttachment(player.addAttachment(plugin, "vanish.see", false));
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command blocks get a message and true, so Bukkit prints no usage text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }
        // Returning false lets Bukkit print the command's usage.
        if (args.length == 0) {
            return false;
        }
        // Only the subcommand is lower-cased; rank names keep their case and are matched exactly.
        String subCommand = args[0].toLowerCase();
        switch (subCommand) {
            case "create":
                if (args.length == 3) {
                    String rank = args[1];
                    ChatColor color = parseChatColor(args[2]);
                    if (color == null) {
                        player.sendMessage(ChatColor.RED + "Invalid color.");
                        return true;
                    }
                    createRank(rank, color);
                } else {
                    player.sendMessage(ChatColor.RED + "Usage: /rank create <rank> <color>");
                }
                break;
            case "remove":
                if (args.length == 2) {
                    String rank = args[1];
                    removeRank(rank);
                } else {
                    player.sendMessage(ChatColor.RED + "Usage: /rank remove <rank>");
                }
                break;
            case "join":
                if (args.length == 2) {
                    String rank = args[1];
                    joinRank(player, rank);
                } else {
                    player.sendMessage(ChatColor.RED + "Usage: /rank join <rank>");
                }
                break;
            case "leave":
                if (args.length == 2) {
                    String rank = args[1];
                    leaveRank(player, rank);
                } else {
                    player.sendMessage(ChatColor.RED + "Usage: /rank leave <rank>");
                }
                break;
            case "setcolor":
                if (args.length == 3) {
                    String rank = args[1];
                    ChatColor color = parseChatColor(args[2]);
                    if (color == null) {
                        player.sendMessage(ChatColor.RED + "Invalid color.");
                        return true;
                    }
                    setRankColor(rank, color);
                } else {
                    player.sendMessage(ChatColor.RED + "Usage: /rank setcolor <rank> <color>");
                }
                break;
            default:
                player.sendMessage(ChatColor.RED + "Unknown subcommand.");
                break;
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // Suggestions are not filtered by what has been typed so far.
            return Arrays.asList("create", "remove", "join", "leave", "setcolor");
        } else if (args.length == 2) {
            // setcolor gets no rank suggestions here, while create suggests existing ranks.
            if (args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("remove")
                    || args[0].equalsIgnoreCase("join") || args[0].equalsIgnoreCase("leave")) {
                return new ArrayList<>(rankColors.keySet());
            }
        } else if (args.length == 3) {
            // These are the lower-case names that parseChatColor accepts; only create offers them.
            if (args[0].equalsIgnoreCase("create")) {
                // Lista de colores disponibles
                return Arrays.asList("aqua", "black", "blue", "dark_aqua", "dark_blue", "dark_gray", "dark_green",
                        "dark_purple", "dark_red", "gold", "gray", "green", "light_purple", "red", "white", "yellow");
            }
        }
        return Collections.emptyList();
    }

    private ChatColor parseChatColor(String colorName) {
        try {
            // Example: "dark_red" upper-cases to DARK_RED and is returned; "bold" names a constant
            // whose isColor is false, so it yields null, as does an unknown name, which throws
            // here.
            ChatColor color = ChatColor.valueOf(colorName.toUpperCase());
            return color.isColor() ? color : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // Método para obtener los rangos de los jugadores
    public Map<UUID, Set<String>> getPlayerRanks() {
        // Read-only views of the live maps that reflect later changes; the rank sets inside are
        // the same sets this class updates.
        return Collections.unmodifiableMap(playerRanks);
    }

    // Método para obtener los colores de los rangos
    public Map<String, ChatColor> getRankColors() {
        return Collections.unmodifiableMap(rankColors);
    }
}
