/*
 * Reads the latest version as the first line returned by Config.updateUrl and compares it,
 * ignoring case, with the plugin description's version. checkUpdate does blocking network I/O and
 * is called from an async task.
 */
package eu.pelrobex.pextablist;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class UpdateManager    
{
	 private String latestVersion;
	 private final Plugin instance;

	 public UpdateManager(Plugin instance) 
	 {
		 this.instance = instance;
	 }

	 private String getCurrentVersion() 
	 {

		 return PexGroupTablist.instance.getDescription().getVersion();
	 }

	 public boolean isUpdateAvailable() 
	 {
		 // latestVersion is null before any check, and after a check that failed or got an empty
		 // response.
		 if(latestVersion != null) 
		 {
			 // Any difference counts, not only a higher number: "1.3" against "1.3" gives false,
			 // while "1.2" against "1.3" gives true.
			 if(!(latestVersion.equalsIgnoreCase(getCurrentVersion()))) 
			 {
				 return true;
			 }
		 }
		 return false;
	 }

	 public void checkUpdate() 
	 {
		 try
		 {
			 URL website = new URL(Config.updateUrl);
			 URLConnection con = website.openConnection();
			 BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			 latestVersion = in.readLine();
			 in.close();

			 if(isUpdateAvailable()) 
			 {
				 Bukkit.getConsoleSender().sendMessage("§9[PexGroupTablist] Version " + latestVersion + " is now available to download!");
			 }
			 else 
			 {
				 Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] No new updates available");
			 }
		 } 
		 catch(Exception e) 
		 {
			 // The error is only reported, and latestVersion keeps whatever it held before.
			 Bukkit.getConsoleSender().sendMessage("[PexGroupTablist] Failed to check for updates");

		 }
	 }
}
