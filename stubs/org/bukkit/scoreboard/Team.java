// Stand-in for Bukkit's Team: a named team with a prefix, a colour and entries.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class Team {
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> entries = new HashSet<>();
    private String prefix;
    private ChatColor color;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() { return name; }
    public void setPrefix(String prefix) { this.prefix = prefix; }
    public void setColor(ChatColor color) {
        if (!color.isColor()) throw new IllegalArgumentException("Color must be a color not a format");
        this.color = color;
    }
    /**
     * Unlike Bukkit, the entry stays in any other team it was on.
     */
    public void addEntry(String entry) { entries.add(entry); }
    public void removeEntry(String entry) { entries.remove(entry); }
    public Set<String> getEntries() { return entries; }
    public void unregister() { scoreboard.teams.remove(name); }
}
