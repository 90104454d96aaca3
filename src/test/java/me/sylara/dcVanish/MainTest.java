/*
 * Runs the vanish plugin against the stub server. Each test builds a fresh Server in a temporary
 * folder, which reads plugin.yml and enables the plugin. Joined players then issue commands, and
 * every reply they get is collected in their messages list for the assertions.
 */
package me.sylara.dcVanish;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Server server;

    @Before public void enable() throws Exception {
        // Turns off bStats' relocation check, which would otherwise throw while the plugin starts.
        System.setProperty("bstats.relocatecheck", "false");
        server = new Server(tmp.getRoot(), getClass().getClassLoader());
    }

    @Test public void vanishHidesNodeOrOpFromAll() throws Exception {
        Player bob = server.join("Bob");
        bob.performCommand("vanish");
        bob.performCommand("vanish reload");
        String no = "§cYou don't have permission to vanish.";
        // Bob holds neither the node nor op, so vanish and reload are each refused once.
        assertEquals(List.of(no, no), bob.messages);
        for (Player p : new Player[] {server.join("Dan", "dcvanish.vanish"), server.join("Alice", "op")}) {
            assertTrue(p.canSee(bob));
            p.performCommand("vanish");
            // Carol joins only after p vanished, so this also checks that players who join later
            // are hidden from p at join time.
            assertFalse(bob.canSee(p) || server.join("Carol").canSee(p));
            p.performCommand("vanish");
            assertTrue(bob.canSee(p));
            assertEquals(List.of("§cYou are now vanished!", "§aYou are now unvanished!"), p.messages);
        }
    }

    @Test public void filesHoldDefaultsAndReloadRereadsThem() throws Exception {
        Path folder = tmp.getRoot().toPath().resolve("dcVanish"), messages = folder.resolve("messages.yml");
        assertTrue(Files.readString(folder.resolve("config.yml")).contains("permission: dcvanish.vanish"));
        assertTrue(Files.readString(messages).contains("reload: '&aVanish reloaded.'"));
        Player alice = server.join("Alice", "op");
        // The file keeps only the reload key, so the second reload after deletion must give the
        // default text again.
        Files.writeString(messages, "messages:\n  reload: '&eDone'\n");
        alice.performCommand("vanish reload");
        Files.delete(messages);
        alice.performCommand("vanish reload");
        assertEquals(List.of("§eDone", "§aVanish reloaded."), alice.messages);
    }
}
