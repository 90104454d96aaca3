/*
 * Runs as the Bukkit plugin entry point: it loads config.yml and messages.yml from the plugin data
 * folder, seeds missing permission and message keys, writes them back, then registers the join
 * listener and the vanish command executor. State lives in static fields: the plugin instance,
 * both file handles with their parsed configurations, and the vanished-player list that the
 * command edits and the listener reads. The getters return null until onEnable has run setup.
 */
package me.sylara.dcVanish;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SingleLineChart;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import me.sylara.dcVanish.commands.VanishCommand;
import me.sylara.dcVanish.listeners.VanishListener;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;
    private static File configFile;
    private static FileConfiguration config;
    private static File messagesFile;
    private static FileConfiguration messages;
    public static ArrayList<Player> vanishedPlayers = new ArrayList<>();

    @Override
    public void onEnable() {

        int pluginID = 14939;
        Metrics metrics = new Metrics(this, pluginID);
        // The chart reads the list size each time metrics samples, so it reports how many players
        // are vanished at that moment.
        metrics.addCustomChart(new SingleLineChart("Vanished Players", () -> vanishedPlayers.size()));

        this.getLogger().info("Enabled!");
        // Must be assigned before setup, which reads the data folder through this field.
        plugin = this;
        setup();

        // addDefault only registers fallbacks; copyDefaults(true) then copies missing keys into
        // the loaded data so save writes them, leaving values already in the files untouched.
        getCfg().addDefault("vanish.permission", "dcvanish.vanish");

        getMsg().addDefault("messages.nopermission", "&cYou don't have permission to vanish.");
        getMsg().addDefault("messages.unvanished", "&aYou are now unvanished!");
        getMsg().addDefault("messages.vanished", "&cYou are now vanished!");
        getMsg().addDefault("messages.reload", "&aVanish reloaded.");

        getCfg().options().copyDefaults(true);
        getMsg().options().copyDefaults(true);
        save();

        this.getServer().getPluginManager().registerEvents(new VanishListener(), this);
        // Throws if the plugin description declares no vanish command.
        Objects.requireNonNull(this.getCommand("vanish")).setExecutor(new VanishCommand());
    }

    public static Main getPlugin() {
        return plugin;
    }

    public static void setup() {

        configFile = new File(plugin.getDataFolder(), "config.yml");
        messagesFile = new File(plugin.getDataFolder(), "messages.yml");

        // A failed create is only printed to the console, and loading still goes ahead.
        if (!messagesFile.exists()) {
            try {
                messagesFile.createNewFile();
            } catch (IOException e) {
                System.out.println("Could not create messages.yml");
            }
        }

        if (!configFile.exists()) {
            try {
                configFile.createNewFile();

            } catch (IOException e) {
                System.out.println("Could not create config.yml");
            }
        }

        config = YamlConfiguration.loadConfiguration(configFile);
        messages = YamlConfiguration.loadConfiguration(messagesFile);
    }

    public static FileConfiguration getCfg() {
        return config;
    }

    public static FileConfiguration getMsg() {
        return messages;
    }

    /**
     * Separate try blocks let messages.yml still be written when saving config.yml fails.
     */
    public static void save() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            System.out.println("Could not save config.yml");
        }
        try {
            messages.save(messagesFile);
        } catch (IOException e) {
            System.out.println("Could not save messages.yml");
        }
    }

    /**
     * Unlike onEnable, this adds no defaults, so a key deleted from disk reads back as null.
     */
    public static void reload() {
        config = YamlConfiguration.loadConfiguration(configFile);
        messages = YamlConfiguration.loadConfiguration(messagesFile);
    }
}
