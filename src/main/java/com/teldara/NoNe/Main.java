/*
 * Acts as the plugin entry point. On enable it prints a startup banner to the console, registers
 * the inventory and level listeners, and binds the nonecmd command to its executor. On disable it
 * only prints closing messages.
 */
package com.teldara.NoNe;

import com.teldara.NoNe.Commands.NoNeCommands;
import com.teldara.NoNe.Listener.InventoryListener;
import com.teldara.NoNe.Listener.LevelListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public void onEnable(){
        Bukkit.getConsoleSender().sendMessage("§7");
        Bukkit.getConsoleSender().sendMessage("§7[ It Just NONE ] We don't know when the update will be.");
        Bukkit.getConsoleSender().sendMessage("§7[ NONE ]§6:D!");
        Bukkit.getConsoleSender().sendMessage("§7[ NONE ]§6Plugin is Enabled!");
        Bukkit.getConsoleSender().sendMessage("§7");
        // Listeners must be registered here to receive events.
        getServer().getPluginManager().registerEvents(new InventoryListener(), this);
        getServer().getPluginManager().registerEvents(new LevelListener(), this);
        // getCommand returns null if nonecmd is not declared in the plugin descriptor, which would
        // make this call fail during enable.
        this.getCommand("nonecmd").setExecutor(new NoNeCommands());
    }
    public void onDisable(){
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§7[ NONE ]§6Plugin is Disable!");
        Bukkit.getConsoleSender().sendMessage("This is 40% Clean Code");
        Bukkit.getConsoleSender().sendMessage("Q : Why?");
        Bukkit.getConsoleSender().sendMessage("A : NoNE.");
        Bukkit.getConsoleSender().sendMessage("");
    }
}
