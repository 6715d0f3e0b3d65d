/*
 * Runs once, some time after a join, and logs a hint to raise the delay when the player's current
 * scoreboard no longer has the kite-pgt objective that setup added.
 */
package eu.pelrobex.pextablist;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class DoubleCheckTask implements Runnable
{
	Player player;
	Scoreboard board;

	public DoubleCheckTask(Player player, Scoreboard board)
	{
		this.player = player;
		this.board = board;
	}

	@Override
	public void run()
	{

		final Scoreboard current = this.player.getScoreboard();

		// our objective is gone when another plugin replaced the scoreboard
		if (current.getObjective("kite-pgt") == null)
		{
			Bukkit.getLogger().info("[PexGroupTablist] Scoreboard for " + this.player.getName() + " was changed later. Please try increasing PexGroupTablist delay.");
		}

	}
}
