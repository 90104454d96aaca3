// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    public YamlConfiguration description;

    public void onEnable() {}

    public Server getServer() { return Bukkit.server; }

    public File getDataFolder() { return new File(Bukkit.server.folder, description.getString("name")); }

    public Logger getLogger() { return Logger.getLogger(description.getString("name")); }

    public Command getCommand(String name) {
        return description.isSet("commands." + name) ? Bukkit.server.commands.computeIfAbsent(name, n -> new Command()) : null;
    }

    public boolean isEnabled() { return true; }

    public void saveResource(String path, boolean replace) {
        File file = new File(getDataFolder(), path);
        // An existing file is skipped silently here, whereas Bukkit logs a warning and also
        // creates missing parent folders.
        if (file.exists() && !replace) return;
        try (InputStream in = getClass().getResourceAsStream("/" + path)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
