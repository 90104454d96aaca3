// Stand-in for Bukkit's Player: prints what it is told and each change of whom it sees.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {
    public final String name;
    public final List<String> messages = new ArrayList<>();
    private final List<String> permissions;
    private final Set<Player> hidden = new HashSet<>();

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public boolean isOp() { return permissions.contains("op"); }

    /**
     * Ops get no extra permissions here, unlike Bukkit, where an op holds every permission whose
     * default is op.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + ": " + message);
    }

    public void hidePlayer(Plugin plugin, Player player) {
        if (player != this && hidden.add(player)) System.out.println(name + " no longer sees " + player.name);
    }

    public void showPlayer(Plugin plugin, Player player) {
        if (hidden.remove(player)) System.out.println(name + " sees " + player.name);
    }

    public boolean canSee(Player player) { return !hidden.contains(player); }

    public void performCommand(String line) {
        String[] words = line.split(" +");
        Command command = Bukkit.server.commands.get(words[0]);
        command.executor.onCommand(this, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
