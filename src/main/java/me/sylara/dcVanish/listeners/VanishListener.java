/*
 * On each join, hides every player in the vanished list from the newcomer, covering players who
 * were offline when the vanish command ran hidePlayer.
 */
package me.sylara.dcVanish.listeners;

import me.sylara.dcVanish.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VanishListener implements Listener {

    @EventHandler
    public static void PlayerJoinE(PlayerJoinEvent e) {

        final Player p = e.getPlayer();

        // hide every currently vanished player from the joining player
        for (int i = 0; i < Main.vanishedPlayers.size(); i++) {
            p.hidePlayer(Main.getPlugin(), Main.vanishedPlayers.get(i));
        }
    }
}
