// Stand-in for the Bukkit server API's Objective.
package org.bukkit.scoreboard;

public class Objective
{
	private DisplaySlot slot;

	public DisplaySlot getDisplaySlot()
	{
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot)
	{
		this.slot = slot;
	}
}
