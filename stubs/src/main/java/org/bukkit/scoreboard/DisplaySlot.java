// Stand-in for the Bukkit server API's DisplaySlot.
package org.bukkit.scoreboard;

public enum DisplaySlot
{
	PLAYER_LIST
}
