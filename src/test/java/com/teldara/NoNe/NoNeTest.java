/*
 * Drives the plugin through a mocked Bukkit server. A one-time setup installs the mock server,
 * loads plugin.yml, registers the command and runs onEnable. Each test then calls the command
 * directly or fires events through the real SimplePluginManager, so whatever onEnable registered
 * handles them. The static server, plugin, manager and command are shared by all tests, while the
 * world and player mocks are new for each test.
 */
package com.teldara.NoNe;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.*;
import org.mockito.ArgumentCaptor;

class NoNeTest {
    static final String TRASH = "§l§0Trash GUI";
    static final Server server = mock(Server.class);
    static final ConsoleCommandSender console = mock(ConsoleCommandSender.class);
    static final SimplePluginManager plugins = new SimplePluginManager(server, new SimpleCommandMap(server));
    /**
     * CALLS_REAL_METHODS runs the real onEnable and onDisable without calling the JavaPlugin
     * constructor; the getters that constructor would have filled in are stubbed in enable.
     */
    static final Main plugin = mock(Main.class, CALLS_REAL_METHODS);
    static PluginCommand command;
    /**
     * JUnit builds a new test instance per method, so these mocks and their recorded calls never
     * leak between tests.
     */
    World world = mock(World.class);
    Player player = mock(Player.class);

    // Loads the plugin as the server does: plugin.yml, its commands, then onEnable.
    @BeforeAll
    static void enable() throws Exception {
        when(server.getLogger()).thenReturn(Logger.getLogger("test"));
        when(server.getConsoleSender()).thenReturn(console);
        when(server.getPluginManager()).thenReturn(plugins);
        // ItemStack.getItemMeta goes through Bukkit's item factory, which the close-item check in
        // trashOpensGuiWithCloseItem needs.
        when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
        // Bukkit.setServer may be set only once per JVM, which is why the server and plugin are
        // static and set up in @BeforeAll.
        Bukkit.setServer(server);
        PluginDescriptionFile description = new PluginDescriptionFile(Main.class.getResourceAsStream("/plugin.yml"));
        // Guards that plugin.yml names this Main class before it is enabled.
        assertEquals(Main.class.getName(), description.getMain());
        doReturn(description).when(plugin).getDescription();
        doReturn(server).when(plugin).getServer();
        doReturn(true).when(plugin).isEnabled();
        doReturn(new JavaPluginLoader(server)).when(plugin).getPluginLoader();
        // The first command declared in plugin.yml is taken as nonecmd; the stub below lets the
        // real getCommand find it during onEnable.
        command = (PluginCommand) PluginCommandYamlParser.parse(plugin).get(0);
        when(server.getPluginCommand("nonecmd")).thenReturn(command);
        plugin.onEnable();
    }

    @BeforeEach
    void player() {
        when(player.getWorld()).thenReturn(world);
        when(player.getLocation()).thenReturn(new Location(world, 1.5, 64, -2.5));
    }

    @Test
    void enablePrintsBannerAndHandsCommandToNoNeCommands() {
        verify(console).sendMessage("§7[ NONE ]§6Plugin is Enabled!");
        assertInstanceOf(com.teldara.NoNe.Commands.NoNeCommands.class, command.getExecutor());
    }

    @Test
    void disablePrintsItsLines() {
        plugin.onDisable();
        verify(console).sendMessage("§7[ NONE ]§6Plugin is Disable!");
        verify(console).sendMessage("A : NoNE.");
    }

    @Test
    void consoleIsRefusedWithUsage() {
        CommandSender sender = mock(CommandSender.class);
        // A false return makes PluginCommand send the usage line from plugin.yml, which is the
        // second verified message.
        assertFalse(command.execute(sender, "nonecmd", new String[0]));
        verify(sender).sendMessage("§6[ NoNe §6] §fYou must be a player to use this command!");
        verify(sender).sendMessage("/nonecmd [heal|trash]");
    }

    @Test
    void playerWithoutArgumentsGetsHelp() {
        command.execute(player, "nonecmd", new String[0]);
        verify(player).sendMessage("§6[ NoNe §6] §f/nonecmd heal");
        verify(player).sendMessage("§6[ NoNe §6] §f/nonecmd trash");
    }

    @Test
    void healNeedsPermission() {
        assertFalse(command.execute(player, "nonecmd", new String[] {"heal"}));
        verify(player).sendMessage("§6[ NoNe §6] §fYou don't have permission - 'none.heal'");
        verify(player, never()).setHealth(anyDouble());
        when(player.hasPermission("none.heal")).thenReturn(true);
        assertTrue(command.execute(player, "nonecmd", new String[] {"heal"}));
        verify(player).setHealth(20.0);
        verify(player).setFoodLevel(21);
        verify(player).sendMessage("§6[ NoNe ] §fHealed !");
    }

    @Test
    void trashOpensGuiWithCloseItem() {
        Inventory inventory = mock(Inventory.class);
        when(server.createInventory(null, 36, TRASH)).thenReturn(inventory);
        assertTrue(command.execute(player, "nonecmd", new String[] {"trash"}));
        verify(player).openInventory(inventory);
        ArgumentCaptor<ItemStack> item = ArgumentCaptor.forClass(ItemStack.class);
        verify(inventory).setItem(eq(35), item.capture());
        assertEquals(Material.STAINED_GLASS, item.getValue().getType());
        assertEquals("§8Close GUI", item.getValue().getItemMeta().getDisplayName());
        // Each getLocation call returns a new Location, but Location compares by value, so this
        // verify still matches.
        verify(world).playSound(player.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
    }

    InventoryView view(String title, Material clicked) {
        Inventory inventory = mock(Inventory.class);
        when(inventory.getTitle()).thenReturn(title);
        when(inventory.getSize()).thenReturn(36);
        InventoryView view = mock(InventoryView.class);
        when(view.getTopInventory()).thenReturn(inventory);
        when(view.getPlayer()).thenReturn(player);
        // Every slot returns the same item, so only the material argument decides what was
        // clicked.
        when(view.getItem(anyInt())).thenReturn(new ItemStack(clicked));
        return view;
    }

    InventoryClickEvent click(String title, Material clicked, int rawSlot) {
        // The event is dispatched synchronously, so its cancelled flag can be read as soon as
        // callEvent returns.
        InventoryClickEvent event = new InventoryClickEvent(view(title, clicked), SlotType.CONTAINER, rawSlot, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        plugins.callEvent(event);
        return event;
    }

    @Test
    void clickOnGlassInTrashClosesIt() {
        assertTrue(click(TRASH, Material.STAINED_GLASS, 35).isCancelled());
        verify(player).closeInventory();
        // Only glass in the trash view's own slots counts. Raw slot 40 is at or past the top size
        // of 36, so it lies in the player's inventory. A view titled Chest is ignored.
        assertFalse(click(TRASH, Material.STONE, 0).isCancelled());
        assertFalse(click(TRASH, Material.STAINED_GLASS, 40).isCancelled());
        assertFalse(click("Chest", Material.STAINED_GLASS, 0).isCancelled());
        verify(player, times(1)).closeInventory();
    }

    @Test
    void closingTrashWarnsAndPlaysAnvilBreak() {
        plugins.callEvent(new InventoryCloseEvent(view("Chest", Material.AIR)));
        // Closing a view without the trash title must not touch the world at all.
        verifyNoInteractions(world);
        plugins.callEvent(new InventoryCloseEvent(view(TRASH, Material.AIR)));
        verify(player).sendMessage("§6[ NoNe §6] §fClosed §c※warning!※ §7Deletion items cannot be restored.");
        // Block coordinates are floored from the stubbed location: 1.5 gives 1, and -2.5 gives -3,
        // not -2.
        verify(player).sendMessage("§6[ NoNe §6] §fOpen GUI Location:  X :1 Y :64 Z :-3");
        verify(world).playSound(player.getLocation(), Sound.ANVIL_BREAK, 1.0F, 1.0F);
    }

    @Test
    void levelChangeTellsNewLevel() {
        when(player.getLevel()).thenReturn(5);
        // The message reads the level from player.getLevel, stubbed to 5, which matches the
        // event's new level.
        plugins.callEvent(new PlayerLevelChangeEvent(player, 3, 5));
        verify(player).sendMessage("your level is 5");
    }
}
