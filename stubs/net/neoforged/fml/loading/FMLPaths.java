// Stand-in for NeoForge, written from ZakeysFPS's calls: not the loader's code.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    // The config folder of the game's folder, which is the working directory
    public Path get() {
        return Path.of("config").toAbsolutePath();
    }
}
