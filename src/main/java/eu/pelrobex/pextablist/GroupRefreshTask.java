package eu.pelrobex.pextablist;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class GroupRefreshTask implements Runnable
{

	// this task runs on all players, and not per player. this one is solely for group updates.

	@Override
	public void run()
	{
		for (Player player : Bukkit.getOnlinePlayers())
		{
			// Every online player's team is rewritten on each board, so work grows with the square
			// of the player count.
			Utils.updateTablist(player.getScoreboard());
		}
	}
}
