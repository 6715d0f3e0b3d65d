/*
 * Builds the player-list display. Each configured board gets the kite-pgt objective in the
 * player-list slot and one team per online player, named after that player. The team's prefix and
 * suffix come from that player's PermissionsEx user. configurePlayer sets up a board once,
 * updateTablist refreshes all teams on one board, and updateUserOnBoard writes a single player's
 * team.
 */
package eu.pelrobex.pextablist;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Utils
{

	public static void configurePlayer(Player player)
	{
		// get the scoreboard for this player now!
		Scoreboard scoreboard = player.getScoreboard();
		// On the server's main board, the player gets a fresh private board; a board from another
		// plugin is reused and keeps its contents.
		if (scoreboard == Bukkit.getScoreboardManager().getMainScoreboard())
		{ // we get the main scoreboard which means no scoreboard plugin is active at this time. lets give ourselves one.
			scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		}

		// make sure we havent already configured this one.
		if (scoreboard.getObjective("kite-pgt") != null)
			return;

		// The objective's name doubles as the marker that this board is already configured.
		final Objective objective = scoreboard.registerNewObjective("kite-pgt", "dummy");

		// configure the initial scoreboard properly.
		for (Player onlinePlayer : Bukkit.getOnlinePlayers())
		{
			@SuppressWarnings("deprecation")
			final PermissionUser user = PermissionsEx.getUser(onlinePlayer);

			Utils.updateTablist(scoreboard);
		}

		objective.setDisplaySlot(DisplaySlot.PLAYER_LIST);
		// The board is assigned last, so the player first sees it fully populated.
		player.setScoreboard(scoreboard);
	}

	public static void updateUserOnBoard(Scoreboard board, Player player)
	{
		@SuppressWarnings("deprecation")
		final PermissionUser user = PermissionsEx.getUser(player);
		String prefix = user.getPrefix();
		String suffix = user.getSuffix();
		
		// Both are cut to 15 characters before colour translation, which keeps the length. A
		// 20-character prefix keeps its first 15 characters.
		if (prefix.length() > 15)
		{
			prefix = prefix.substring(0, 15);
		}

		if (suffix.length() > 15)
		{
			suffix = suffix.substring(0, 15);
		}

		Team team;
		// An existing team is reused and only its prefix and suffix change; a new team also gets
		// the player added.
		if (board.getTeam(player.getName()) != null)
		{
			team = board.getTeam(player.getName());
		}
		else
		{
			team = board.registerNewTeam(player.getName());
			team.addPlayer(player);
		}
		
		team.setPrefix(ChatColor.translateAlternateColorCodes('&', prefix));
		team.setSuffix(ChatColor.translateAlternateColorCodes('&', suffix));
	}
	
	public static void updateTablist(Scoreboard board)
	{
		for(Player player : Bukkit.getOnlinePlayers())
		{
			Utils.updateUserOnBoard(board, player);
		}
	}

}
