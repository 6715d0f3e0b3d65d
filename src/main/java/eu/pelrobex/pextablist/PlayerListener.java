/*
 * Handles joins by scheduling scoreboard setup for the player after Config.delay ticks. Once setup
 * has run, it writes the joiner's team onto every online player's board so everyone sees the new
 * name formatted.
 */
package eu.pelrobex.pextablist;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener
{

	// the player is configured after a configurable delay.
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		final Player player = event.getPlayer();

		Bukkit.getScheduler().runTaskLater(PexGroupTablist.instance, new Runnable()
		{
			@Override
			public void run()
			{
				Utils.configurePlayer(player);
				
				for (Player single : Bukkit.getOnlinePlayers())
				{
					Utils.updateUserOnBoard(single.getScoreboard(), player);
				}
				
			}
		}, Config.delay);

		// updater stays null until the async check runs or when update checks are off, so the null
		// test guards the call.
		if (Config.enableUpdateNotif && player.isOp() && PexGroupTablist.updater != null && PexGroupTablist.updater.isUpdateAvailable())
		{
			player.sendMessage("§7A new update is available for PexGroupTablist.");
		}

		if (!Config.enableBoardCheck)
			return;

		// Uses the board the player holds right at join.
		Bukkit.getScheduler().runTaskLater(PexGroupTablist.instance, new DoubleCheckTask(player, player.getScoreboard()), 100);
	}
}
