// Stand-in for the Bukkit server API: hands every call on to the stand-in server.
package org.bukkit;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit
{
	static StandInServer server;

	public static Logger getLogger()
	{
		return server.logger;
	}

	/**
	 * Unlike Bukkit's separate manager objects, each getter returns the server itself.
	 */
	public static StandInServer getConsoleSender()
	{
		return server;
	}

	public static StandInServer getPluginManager()
	{
		return server;
	}

	public static StandInServer getScheduler()
	{
		return server;
	}

	public static StandInServer getScoreboardManager()
	{
		return server;
	}

	public static List<Player> getOnlinePlayers()
	{
		return server.players;
	}

	public static File getWorldContainer()
	{
		return server.folder;
	}
}
