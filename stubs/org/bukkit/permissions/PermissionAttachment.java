// Stand-in for Bukkit's PermissionAttachment: permission values a plug-in gives one player.
package org.bukkit.permissions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
    private final Player player;
    private final Map<String, Boolean> permissions = new HashMap<>();

    /**
     * Ignores plugin, which Bukkit keeps.
     */
    public PermissionAttachment(Plugin plugin, Player player) {
        this.player = player;
    }

    /**
     * Only stores it; Bukkit also recalculates permissions.
     */
    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }

    public Map<String, Boolean> getPermissions() {
        return permissions;
    }

    public void remove() {
        player.removeAttachment(this);
    }
}
