/*
 * Drives the built plugin end to end: each test copies its jar and a permissions.yml into a
 * temporary server folder, starts a local HTTP server that answers every request with
 * latestVersion, then loads the plugin and replays joins, tick waits and board swaps. Every
 * assertion reads all console text collected so far, hence the endsWith and contains checks. A
 * task scheduled at tick t with delay d runs in the wait that reaches tick t + d.
 */
package eu.pelrobex.pextablist;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;

import org.bukkit.StandInServer;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

// Runs the built jar in the stand-in server; updater.url points at an HTTP server on 127.0.0.1.
class PexGroupTablistTest
{
	/**
	 * Alice's tab entry: group prefix, name, her own suffix, with & codes turned to §, plus the
	 * newline println adds.
	 */
	static final String ALICE = "§c[Admin] Alice §7*\n";

	@TempDir
	Path folder;
	ByteArrayOutputStream console = new ByteArrayOutputStream();
	StandInServer server;
	HttpServer updates;
	String latestVersion = "1.0";

	@BeforeEach
	void layOut() throws Exception
	{
		Files.createDirectories(folder.resolve("plugins/PermissionsEx"));
		Files.copy(Path.of("target/PexGroupTablist.jar"), folder.resolve("plugins/PexGroupTablist.jar"));
		permissions("&c[Admin] ");
		// The constructor sets Bukkit.server, so static Bukkit calls reach this test's server.
		server = new StandInServer(folder.toFile(), new PrintStream(console, true, "UTF-8"));
		updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		updates.createContext("/", exchange -> {
			// Length 0 sends a chunked body, ended when the exchange closes.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(latestVersion.getBytes());
			exchange.close();
		});
		updates.start();
	}

	void permissions(String adminPrefix) throws Exception
	{
		Files.writeString(folder.resolve("plugins/PermissionsEx/permissions.yml"), "groups:\n  admin: {prefix: '" + adminPrefix + "'}\nusers:\n  Alice: {group: admin, suffix: ' &7*'}");
	}

	// the bundled config.yml, each edit's first text replaced by its second
	void start(String... edits) throws Exception
	{
		// Without DOTALL, .* stops at the line end, so only each url: line's value changes.
		String config = Files.readString(Path.of("src/main/resources/config.yml")).replaceAll("url: .*", "url: http://127.0.0.1:" + updates.getAddress().getPort());
		// Edits go in pairs; an odd count reads past the array's end, and a text not found changes
		// nothing.
		for (int i = 0; i < edits.length; i += 2)
		{
			config = config.replace(edits[i], edits[i + 1]);
		}
		Files.writeString(Files.createDirectories(folder.resolve("plugins/PexGroupTablist")).resolve("config.yml"), config);
		server.load();
	}

	String run(String... commands) throws Exception
	{
		for (String command : commands)
		{
			server.command(command);
		}
		return console.toString("UTF-8");
	}

	@Test
	void startWritesDefaultConfig() throws Exception
	{
		server.load();
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(folder.resolve("plugins/PexGroupTablist/config.yml")));
		assertTrue(run().endsWith("Scoreboard populating delay: 50\nPexGroupTablist is enabled\n"));
	}

	@Test
	void startWithoutPermissionsExDisables() throws Exception
	{
		Files.delete(folder.resolve("plugins/PermissionsEx/permissions.yml"));
		server.load();
		assertEquals("[WARNING] PexGroupTablist Requires PermissionEx to function. Disabling...\nPexGroupTablist is disabled\n", run("join Alice", "wait 300"));
		assertFalse(Files.exists(folder.resolve("plugins/PexGroupTablist")));
	}

	@Test
	void joinFillsTheJoinersBoardAndPushesTheirTeam() throws Exception
	{
		start();
		run("join Bob", "wait 50");
		Scoreboard bobs = server.player("Bob").getScoreboard();
		// Alice joins at tick 70, so with the default 50-tick delay she still has nothing at tick
		// 119.
		assertTrue(run("wait 20", "join Alice", "wait 49", "tab Alice").contains("tab of Alice: nothing"));
		assertSame(bobs, server.player("Bob").getScoreboard()); // configured, so left as it was at tick 70
		// At tick 120 her setup runs, and Bob's board also gains her entry.
		assertTrue(run("wait 1", "tab Bob", "tab Alice").endsWith("Bob: kite-pgt in PLAYER_LIST; Bob, " + ALICE + "tab of Alice: kite-pgt in PLAYER_LIST; Bob, " + ALICE));
	}

	@Test
	void playersOnlineAtEnableAreConfiguredAfter20PlusDelay() throws Exception
	{
		run("join Alice");
		start();
		assertTrue(run("wait 69", "tab Alice").contains("tab of Alice: nothing"));
		// Her setup comes at tick 70, 20 ticks after enable plus the 50-tick delay; her join came
		// before any handler was registered.
		assertTrue(run("wait 1", "tab Alice").endsWith("tab of Alice: kite-pgt in PLAYER_LIST; " + ALICE));
	}

	@Test
	void refreshShowsAChangedPrefixCutTo15() throws Exception
	{
		start();
		run("join Alice", "wait 80");
		permissions("&c[Administrator] ");
		assertTrue(run("wait 139", "tab Alice").endsWith(ALICE));
		// The new prefix shows at tick 220, cut to 15 characters, '§c[Administrato', with Alice
		// straight after.
		assertTrue(run("wait 1", "tab Alice").endsWith("; §c[AdministratoAlice §7*\n"));
	}

	@Test
	void settingsTakeEffect() throws Exception
	{
		// Delay becomes 10, and the values just before the async and join keys turn from true to
		// false.
		start("delay: 50", "delay: 10", "true\n  async", "false\n  async", "true\n  join", "false\n  join");
		assertTrue(run("join Alice", "wait 9", "tab Alice").endsWith("nothing in PLAYER_LIST; Alice\n"));
		run("wait 1");
		permissions("&c[Administrator] ");
		String out = run("wait 400", "tab Alice");
		// 400 ticks later the old prefix remains and nothing mentioning update was printed.
		assertTrue(out.endsWith(ALICE) && !out.contains("update"));
	}

	@Test
	void anotherPluginsBoardIsKeptAndALaterChangeIsLogged() throws Exception
	{
		start();
		run("join Alice", "join Bob", "board Bob");
		Scoreboard given = server.player("Bob").getScoreboard();
		run("wait 80", "board Alice");
		assertNotNull(given.getObjective("kite-pgt"));
		assertSame(given, server.player("Bob").getScoreboard());
		assertFalse(run("wait 19").contains("changed later"));
		// Alice's board was swapped at tick 80; the notice comes at tick 100, not 99.
		assertTrue(run("wait 1").endsWith("Scoreboard for Alice was changed later. Please try increasing PexGroupTablist delay.\n"));
	}

	@Test
	void newVersionIsAnnouncedAndOpsNotified() throws Exception
	{
		latestVersion = "1.1";
		start();
		// Only the op Carol is told on joining; Dave gets no message.
		assertTrue(run("wait 20", "join Carol op", "join Dave").endsWith("Version 1.1 is now available to download!\nto Carol: §7A new update is available for PexGroupTablist.\n"));
	}

	@Test
	void sameVersionIsNoUpdate() throws Exception
	{
		start();
		assertTrue(run("wait 20", "join Carol op").endsWith("No new updates available\n"));
	}

	@Test
	void unreachableAddressFailsTheCheck() throws Exception
	{
		start();
		// Stopped before any tick passes, so the request made within the first 20 ticks fails.
		updates.stop(0);
		assertTrue(run("wait 20").endsWith("Failed to check for updates\n"));
	}
}
