// Stand-in for the Bukkit server API's Scoreboard.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard
{
	private final Map<String, Objective> objectives = new HashMap<>();
	private final Map<String, Team> teams = new HashMap<>();

	public Objective getObjective(String name)
	{
		return objectives.get(name);
	}

	public Objective registerNewObjective(String name, String criteria)
	{
		if (objectives.containsKey(name))
		{
			throw new IllegalArgumentException(name + " exists");
		}
		objectives.put(name, new Objective());
		return objectives.get(name);
	}

	public Team getTeam(String name)
	{
		return teams.get(name);
	}

	public Team getPlayerTeam(Player player)
	{
		for (Team team : teams.values())
		{
			if (team.players.contains(player))
			{
				return team;
			}
		}
		return null;
	}

	public Team registerNewTeam(String name)
	{
		// Unlike Bukkit, which throws, an existing team of that name is replaced.
		teams.put(name, new Team());
		return teams.get(name);
	}
}
