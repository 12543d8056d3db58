/*
 * Handles the nonecmd command for players: with no arguments it prints the usage lines, heal
 * restores health and food for holders of none.heal, and trash opens an empty 36-slot GUI with a
 * named stained-glass close button in its last slot. The GUI title must match the string the
 * inventory listener checks, because that listener warns on close and closes the GUI when the
 * glass is clicked.
 */
package com.teldara.NoNe.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NoNeCommands  implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Console and command-block senders are refused because every branch below acts on a
        // Player.
        if(!(sender instanceof Player)) {
            sender.sendMessage("§6[ NoNe §6] §fYou must be a player to use this command!");
            return false;
        }
        Player p = (Player)sender;
        // Returning false here makes Bukkit also print the command's usage text.
        if (args.length == 0) {
            p.sendMessage("");
            p.sendMessage("§6[ NoNe §6] §f/nonecmd heal");
            p.sendMessage("§6[ NoNe §6] §f/nonecmd trash");
            p.sendMessage("");
            return false;
        }
       if (args.length == 1) {
          if (args[0].equals("heal")) {
            if (!p.hasPermission("none.heal")) {
                p.sendMessage("§6[ NoNe §6] §fYou don't have permission - 'none.heal'");
                return false;
            }
              p.setHealth(20.0D);
              p.setFoodLevel(21);
              p.sendMessage("§6[ NoNe ] §fHealed !");
            return true;
          }
          if (args[0].equals("trash")) {
              // A 36-slot inventory has four rows with slot indices 0 to 35, so slot 35 is the
              // bottom-right corner.
              Inventory inv = Bukkit.createInventory(null, 36, "§l§0Trash GUI");
              p.openInventory(inv);
              ItemStack closeItem = nameItem(Material.STAINED_GLASS, ChatColor.DARK_GRAY + "Close GUI");
              inv.setItem(35, closeItem);
              p.getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
              p.sendMessage("§6[ NoNe §6] §f§7Open trash can GUI !");
            return true;
          }
        }

        // Unknown subcommands or extra arguments fall through silently, and returning true keeps
        // Bukkit from showing usage text.
        return true;
    }


    /**
     * Sets the display name on the given stack itself and returns that same stack.
     */
    private ItemStack nameItem(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }
    private ItemStack nameItem(Material item, String name) {
        return nameItem(new ItemStack(item), name);
    }
}
