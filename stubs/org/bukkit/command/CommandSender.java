// Stand-in for Bukkit's CommandSender: whoever types a command.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    void sendMessage(Component message);

    boolean hasPermission(String name);
}
