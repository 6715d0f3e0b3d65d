// Stand-in for the Bukkit server API's ChatColor.
package org.bukkit;

public final class ChatColor
{
	public static String translateAlternateColorCodes(char altColorChar, String text)
	{
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++)
		{
			if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0)
			{
				// Unlike Bukkit, the code letter keeps its case.
				chars[i] = '\u00a7';
			}
		}
		return new String(chars);
	}
}
