/*
 * Holds the plugin's settings as static fields with built-in defaults, which the other classes
 * read directly. load writes the bundled default config file if none exists, copies its values
 * over the defaults, then echoes most settings to the console. onEnable calls load before it
 * registers the join listener or schedules tasks, because both read these fields.
 */
package eu.pelrobex.pextablist;

import org.bukkit.Bukkit;

public class Config
{
	public static boolean enableUpdateCheck = true;
	public static boolean enableUpdateNotif = true;
	public static String updateUrl = "https://api.spigotmc.org/legacy/update.php?resource=58715";
	
	/**
	 * When true, each join also schedules a check 100 ticks later that the player's board still
	 * carries this plugin's objective.
	 */
	public static boolean enableBoardCheck = true;
	
	public static boolean enableGroupRefresh = true;
	public static boolean groupRefreshAsync = true;
	
	public static boolean enableTablist = true;
	
	/**
	 * Period in server ticks of the repeating group refresh; the first run comes 20 ticks after
	 * enable.
	 */
	public static int groupRefreshInterval = 200;
	
	/**
	 * Ticks a joining player waits before their scoreboard is set up; at enable, players already
	 * online wait 20 ticks plus this value.
	 */
	public static int delay = 50;
	
	public static void load(PexGroupTablist instance)
	{
		// lets just make sure the plugin has a config file
		instance.saveDefaultConfig();
		
		// lets load our config properties now
		try
		{
			// Reads run in order, so if one throws, the fields before it keep the loaded values
			// and those after it keep their defaults.
			Config.enableUpdateCheck = instance.getConfig().getBoolean("updater.enable");
			Config.enableUpdateNotif = instance.getConfig().getBoolean("updater.join-notification");
			Config.updateUrl = instance.getConfig().getString("updater.url");
			
			Config.enableBoardCheck = instance.getConfig().getBoolean("settings.check-board-after");
			
			Config.enableGroupRefresh = instance.getConfig().getBoolean("refresh-task.enable");
			Config.groupRefreshAsync = instance.getConfig().getBoolean("refresh-task.async");
			Config.groupRefreshInterval = instance.getConfig().getInt("refresh-task.interval");
			
			Config.delay = instance.getConfig().getInt("settings.delay");			
			
			Config.enableTablist = instance.getConfig().getBoolean("settings.enable-tablist");
		}
		catch(Exception e)
		{
			Bukkit.getLogger().info("[PexGroupTablist] Failed to load part of configuration.");
			e.printStackTrace();
		}
	
		Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] Update checking enabled: " + Config.enableUpdateCheck);
		Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] Update operator notification: " + Config.enableUpdateNotif);
		Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] Refresh Tasks enabled: " + Config.enableGroupRefresh);
		Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] Refresh Tasks Async: " + Config.groupRefreshAsync);
		Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] Refresh Task Interval: " + Config.groupRefreshInterval);
		Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] Scoreboard populating delay: " + Config.delay);
	}
}
