// Stand-in for the Bukkit server API's Listener.
package org.bukkit.event;

public interface Listener
{
}
