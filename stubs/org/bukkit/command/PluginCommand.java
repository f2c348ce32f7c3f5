// Stand-in for Bukkit's PluginCommand: a command plugin.yml declares, with its usage, permission, executor and tab completer.
package org.bukkit.command;

import java.util.List;

import org.bukkit.ChatColor;

public class PluginCommand extends Command {
    private final String usage, permission;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage, String permission) {
        super(name);
        this.usage = usage;
        this.permission = permission;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** Checks the permission, runs the executor, and sends the usage when it answers false. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (permission != null && !sender.hasPermission(permission)) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
        } else if (executor == null || !executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // No completer gives nothing here; Bukkit then offers online player names.
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
