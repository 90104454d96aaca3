// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;

public class Bukkit {
    public static Server server;

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}
