// Stand-in for the Bukkit server API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin
{
	private final Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final File configFile = new File(Bukkit.getWorldContainer(), "plugins/" + description.get("name") + "/config.yml");
	private Configuration config;
	private boolean enabled;

	public void onEnable()
	{
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		// Turning the plugin off runs no onDisable, unlike Bukkit.
		if (enabled)
		{
			onEnable();
		}
	}

	public Description getDescription()
	{
		return new Description();
	}

	public void saveDefaultConfig()
	{
		try
		{
			if (!configFile.exists())
			{
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath());
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public Configuration getConfig()
	{
		if (config == null)
		{
			// A missing config.yml throws here, whereas Bukkit gives an empty configuration backed
			// by the jar's defaults.
			try (InputStream in = new FileInputStream(configFile))
			{
				config = new Configuration(new Yaml().load(in));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public class Description
	{
		public String getVersion()
		{
			return String.valueOf(description.get("version"));
		}
	}

	// A missing key reads as false, 0 or null.
	public static class Configuration
	{
		private final Object root;

		Configuration(Object root)
		{
			this.root = root;
		}

		private Object get(String path)
		{
			Object value = root;
			for (String key : path.split("\\."))
			{
				value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			}
			return value;
		}

		public boolean getBoolean(String path)
		{
			return Boolean.TRUE.equals(get(path));
		}

		public int getInt(String path)
		{
			Object value = get(path);
			return value instanceof Number ? ((Number) value).intValue() : 0;
		}

		public String getString(String path)
		{
			Object value = get(path);
			return value == null ? null : value.toString();
		}
	}
}
