/*
 * Tells a player their current level each time the server fires a level change event for them.
 */
package com.teldara.NoNe.Listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class LevelListener implements Listener {
    @EventHandler
    public void Playerlevelevent(PlayerLevelChangeEvent event){
        Player p = event.getPlayer();
        p.sendMessage("your level is " + p.getLevel());
    }
}
