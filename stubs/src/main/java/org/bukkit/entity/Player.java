// Stand-in for the Bukkit server API's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.Scoreboard;

public class Player
{
	private final String name;
	private final boolean op;
	private Scoreboard scoreboard;

	public Player(String name, boolean op, Scoreboard scoreboard)
	{
		this.name = name;
		this.op = op;
		this.scoreboard = scoreboard;
	}

	public String getName()
	{
		return name;
	}

	public boolean isOp()
	{
		return op;
	}

	public void sendMessage(String message)
	{
		// Prints to the console with the name, instead of messaging the player.
		Bukkit.getConsoleSender().sendMessage("to " + name + ": " + message);
	}

	public Scoreboard getScoreboard()
	{
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard)
	{
		this.scoreboard = scoreboard;
	}
}
