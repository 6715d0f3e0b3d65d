// Stand-in for the PermissionsEx plugin: each call reads plugins/PermissionsEx/permissions.yml anew.
package ru.tehkode.permissions.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx
{
	public static PermissionUser getUser(Player player)
	{
		Map<?, ?> permissions;
		try (InputStream in = new FileInputStream(new File(Bukkit.getWorldContainer(), "plugins/PermissionsEx/permissions.yml")))
		{
			permissions = new Yaml().load(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		Map<?, ?> user = section(section(permissions, "users"), player.getName());
		// Only the one group named by the user's group key counts; there is no default group or
		// inheritance as in PermissionsEx.
		Map<?, ?> group = section(section(permissions, "groups"), user.get("group"));
		return new PermissionUser(value(user, group, "prefix"), value(user, group, "suffix"));
	}

	private static Map<?, ?> section(Map<?, ?> map, Object key)
	{
		Object value = map == null ? null : map.get(key);
		return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
	}

	// A user's own value wins, else their group's, else "".
	private static String value(Map<?, ?> user, Map<?, ?> group, String key)
	{
		Object value = user.containsKey(key) ? user.get(key) : group.get(key);
		return value == null ? "" : value.toString();
	}
}
