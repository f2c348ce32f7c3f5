// Stand-in for Bukkit's Sound: the sounds config.yml names.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING, ENTITY_ENDERMAN_TELEPORT
}
