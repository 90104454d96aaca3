/*
 * Handles the vanish command for player senders only. The single argument "reload" re-reads both
 * files, while no argument or more than one toggles the sender in the shared vanished list and
 * hides or shows them to everyone online. Both paths check the permission node from config.yml,
 * let operators through, and reply with & codes turned into section-sign colour codes. Returning
 * true means Bukkit never prints usage.
 */
package me.sylara.dcVanish.commands;

import java.util.Objects;

import me.sylara.dcVanish.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            // Any single argument other than reload falls through with no reply.
            if (args.length == 1) {

                if (args[0].equalsIgnoreCase("reload")) {
                    // requireNonNull throws if the permission key is missing, for example after a
                    // reload of a file that lacks it.
                    if (!p.hasPermission(Objects.requireNonNull(Main.getCfg().getString("vanish.permission"))) && !p.isOp()) {
                        // Every & is replaced, so "&cYou" becomes "§cYou".
                        p.sendMessage(Objects.requireNonNull(Main.getMsg().getString("messages.nopermission")).replace("&", "§"));
                    } else {
                        // With false, the bundled copy is written only when the file does not
                        // exist.
                        Main.plugin.saveResource("config.yml", false);
                        Main.plugin.saveResource("messages.yml", false);
                        Main.reload();
                        p.sendMessage(Objects.requireNonNull(Main.getMsg().getString("messages.reload")).replace("&", "§"));
                    }
                }

            } else {

                if (!p.hasPermission(Objects.requireNonNull(Main.getCfg().getString("vanish.permission"))) && !p.isOp()) {
                    p.sendMessage(Objects.requireNonNull(Main.getMsg().getString("messages.nopermission")).replace("&", "§"));
                } else {

                    // Membership is checked by Player object, so the toggle state follows that
                    // object.
                    if (Main.vanishedPlayers.contains(p)) {
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            players.showPlayer(Main.getPlugin(), p);
                        }
                        Main.vanishedPlayers.remove(p);
                        p.sendMessage(Objects.requireNonNull(Main.getMsg().getString("messages.unvanished")).replace("&", "§"));

                    } else if (!Main.vanishedPlayers.contains(p)) {
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            // Only players online now are covered; later joiners are hidden from
                            // by VanishListener.
                            players.hidePlayer(Main.getPlugin(), p);
                        }
                        Main.vanishedPlayers.add(p);
                        p.sendMessage(Objects.requireNonNull(Main.getMsg().getString("messages.vanished")).replace("&", "§"));
                    }
                }
            }
        }
        return true;
    }
}
