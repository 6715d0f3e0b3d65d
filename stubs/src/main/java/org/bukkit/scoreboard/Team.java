// Stand-in for the Bukkit server API's Team.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team
{
	final Set<Player> players = new HashSet<>();
	private String prefix = "";
	private String suffix = "";

	public void addPlayer(Player player)
	{
		// Unlike Bukkit, the player is not removed from other teams.
		players.add(player);
	}

	public String getPrefix()
	{
		return prefix;
	}

	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}

	public String getSuffix()
	{
		return suffix;
	}

	public void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}
}
