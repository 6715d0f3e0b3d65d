package eu.pelrobex.pextablist;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PexGroupTablist extends JavaPlugin
{
	public static PexGroupTablist instance;

	public static String version = "1.0";

	public static UpdateManager updater;

	@Override
	public void onEnable()
	{
		PexGroupTablist.instance = this;

		// Checked before Config.load, so no config file is written when PermissionsEx is missing.
		if (!Bukkit.getPluginManager().isPluginEnabled("PermissionsEx"))
		{
			Bukkit.getLogger().warning("PexGroupTablist Requires PermissionEx to function. Disabling...");
			this.setEnabled(false);
			return;
		}

		Config.load(this);

		// register our listener now
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);

		// should we enable the group refresh task?
		if (Config.enableGroupRefresh)
		{
			if (Config.groupRefreshAsync)
			{
				// First run after 20 ticks, then every groupRefreshInterval ticks; scoreboards change on the main thread only.
				Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new GroupRefreshTask(), 20, Config.groupRefreshInterval);
			}
			else
			{
				Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new GroupRefreshTask(), 20, Config.groupRefreshInterval);
			}
		}

		// configure players already online after the configured delay.
		Bukkit.getScheduler().runTaskLater(PexGroupTablist.instance, new Runnable()
		{
			@Override
			public void run()
			{
				for (Player player : Bukkit.getOnlinePlayers())
				{
					Utils.configurePlayer(player);
				}
			}
		}, 20 + Config.delay);

		// lets check for any available updates now, off the main thread!
		Bukkit.getScheduler().runTaskLaterAsynchronously(PexGroupTablist.instance, new Runnable()
		{
			@Override
			public void run()
			{
				if (!Config.enableUpdateCheck)
					return;

				PexGroupTablist.updater = new UpdateManager(PexGroupTablist.instance);
				PexGroupTablist.updater.checkUpdate();
			}
		}, 20);
	}
}
