// Stand-in for a Minecraft server: it loads plugins/*.jar, then plays the joins, ticks and boards typed on
// standard input and prints what the console and players see.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.*;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	final File folder;
	final PrintStream out;
	final Logger logger = new Logger(null, null)
	{
		@Override
		public void log(LogRecord record)
		{
			out.println("[" + record.getLevel() + "] " + record.getMessage());
		}
	};
	final List<Player> players = new ArrayList<>();
	private final Scoreboard mainScoreboard = new Scoreboard();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public StandInServer(File folder, PrintStream out)
	{
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(new File("."), System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			try
			{
				server.command(line);
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
	}

	// Each plugin jar gets a class loader of its own.
	public void load() throws Exception
	{
		for (File jar : new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar")))
		{
			ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.setEnabled(true);
			out.println(description.get("name") + (plugin.isEnabled() ? " is enabled" : " is disabled"));
		}
	}

	public void command(String line) throws Exception
	{
		String[] words = line.trim().split("\\s+");
		switch (words[0])
		{
			case "join":
				Player joined = new Player(words[1], words.length > 2 && words[2].equals("op"), mainScoreboard);
				players.add(joined);
				for (Map.Entry<Method, Listener> handler : handlers.entrySet())
				{
					// Every @EventHandler method gets a PlayerJoinEvent whatever its parameter
					// type, unlike Bukkit, which dispatches by event type.
					handler.getKey().invoke(handler.getValue(), new PlayerJoinEvent(joined));
				}
				break;
			case "wait":
				for (long end = tick + Long.parseLong(words[1]); tick < end;)
				{
					tick++;
					for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
					{
						long[] dueAndPeriod = task.getValue();
						if (dueAndPeriod[0] <= tick)
						{
							task.getKey().run();
							dueAndPeriod[0] += dueAndPeriod[1];
							if (dueAndPeriod[1] <= 0)
							{
								tasks.remove(task.getKey());
							}
						}
					}
				}
				break;
			case "board":
				player(words[1]).setScoreboard(new Scoreboard());
				break;
			case "tab":
				Scoreboard board = player(words[1]).getScoreboard();
				Objective shown = board.getObjective("kite-pgt");
				List<String> entries = new ArrayList<>();
				for (Player player : players)
				{
					Team team = board.getPlayerTeam(player);
					entries.add(team == null ? player.getName() : team.getPrefix() + player.getName() + team.getSuffix());
				}
				out.println("tab of " + words[1] + ": " + (shown != null && shown.getDisplaySlot() == DisplaySlot.PLAYER_LIST ? "kite-pgt" : "nothing") + " in PLAYER_LIST; " + String.join(", ", entries));
				break;
			default:
				out.println("Unknown command: " + line);
		}
	}

	public Player player(String name)
	{
		for (Player player : players)
		{
			if (player.getName().equals(name))
			{
				return player;
			}
		}
		throw new IllegalArgumentException("No player " + name);
	}

	public void sendMessage(String message)
	{
		out.println(message);
	}

	// PermissionsEx counts as enabled while its permissions.yml exists.
	public boolean isPluginEnabled(String name)
	{
		return name.equals("PermissionsEx") && new File(folder, "plugins/PermissionsEx/permissions.yml").exists();
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		// The plugin argument is ignored; Bukkit ties the handlers to that plugin.
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class))
			{
				handlers.put(method, listener);
			}
		}
	}

	public void runTaskLater(Plugin plugin, Runnable runnable, long delay)
	{
		scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
	}

	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period)
	{
		// Tasks are keyed by their Runnable, so scheduling the same instance again replaces its
		// entry, where Bukkit would run both; no task id or BukkitTask is returned.
		tasks.put(runnable, new long[] { tick + delay, period });
	}

	// Async tasks run on the tick too.
	public void runTaskLaterAsynchronously(Plugin plugin, Runnable runnable, long delay)
	{
		runTaskLater(plugin, runnable, delay);
	}

	public Scoreboard getMainScoreboard()
	{
		return mainScoreboard;
	}

	public Scoreboard getNewScoreboard()
	{
		return new Scoreboard();
	}
}
