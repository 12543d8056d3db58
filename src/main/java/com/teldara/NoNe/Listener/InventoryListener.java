package com.teldara.NoNe.Listener;

import com.teldara.NoNe.Utils.Sounds;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {
    @EventHandler
    public void OnInventoryClose(InventoryCloseEvent event){
        Inventory inv = event.getInventory();
        // The title alone identifies the trash GUI. Nothing keeps this inventory, so items left in
        // it are lost on close.
        if (inv.getTitle().equals("§l§0Trash GUI")) {
            event.getPlayer().sendMessage("§6[ NoNe §6] §fClosed §c※warning!※ §7Deletion items cannot be restored.");
            event.getPlayer().sendMessage("§6[ NoNe §6] §fOpen GUI Location:  X :" + event.getPlayer().getLocation().getBlockX()+
                    " Y :" + event.getPlayer().getLocation().getBlockY() + " Z :" + event.getPlayer().getLocation().getBlockZ());
            event.getPlayer().getWorld().playSound(event.getPlayer().getLocation(), Sounds.ANVIL_BREAK.bukkitSound(), 1.0F, 1.0F);
        }

    }
    @EventHandler
    public void OnInventoryclick(InventoryClickEvent event) {
        Inventory inv = event.getInventory();
        ItemStack item = event.getCurrentItem();

        if (!inv.getTitle().equals("§l§0Trash GUI")) return;
        // Any stained glass in this GUI acts as the close button, including glass a player put in;
        // glass in the player's own inventory below it can still be moved in to be trashed.
        if (item != null && item.getType() == Material.STAINED_GLASS && inv.equals(event.getClickedInventory())){
            // Cancelling keeps the glass from being picked up before the inventory closes.
            event.setCancelled(true);
            event.getWhoClicked().closeInventory();
        }

    }
}
