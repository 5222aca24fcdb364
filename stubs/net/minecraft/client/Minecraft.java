// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {

    private static Minecraft instance;

    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final int width;
    public final int height;
    public Screen screen;

    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private int fps;

    // Opens the game's window at a GUI-scaled size
    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public int getFps() {
        return fps;
    }

    // The host sets the FPS that it measured
    public void setFps(int fps) {
        this.fps = fps;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;

        if (screen != null) {
            screen.init(this, width, height);
        }
    }
}
