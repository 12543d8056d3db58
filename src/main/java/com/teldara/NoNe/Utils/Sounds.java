package com.teldara.NoNe.Utils;

import org.bukkit.Sound;

public enum Sounds {
    ANVIL_BREAK("ANVIL_BREAK");

    // The name the running server gives this sound in org.bukkit.Sound.
    private final String serverName;

    Sounds(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Resolved on every call, and Sound.valueOf throws IllegalArgumentException for unknown names.
     */
    public Sound bukkitSound() {
        return Sound.valueOf(serverName);
    }
}
