// Stand-in for a Minecraft server: it enables one plugin, then takes the typed lines of README.md.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements PluginManager {
    public final File folder;
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Server(File folder, ClassLoader loader) throws Exception {
        this.folder = folder;
        Bukkit.server = this;
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.description = description;
        plugin.getDataFolder().mkdirs();
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return this; }

    /**
     * The plugin argument is ignored here, while Bukkit throws if the plugin is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public Player join(String name, String... permissions) throws Exception {
        Player player = new Player(name, permissions);
        players.put(name, player);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every method marked EventHandler gets the join event whatever its parameter
                // type, unlike Bukkit, which calls only handlers whose parameter matches the
                // event.
                if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerJoinEvent(player));
            }
        }
        return player;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
            String line = in.nextLine().trim();
            String[] words = line.split(" +");
            try {
                if (words[0].equals("join")) {
                    server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
                } else {
                    server.players.get(words[0]).performCommand(line.substring(line.indexOf('/') + 1));
                }
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
