// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {

    private boolean shown;

    public boolean showDebugScreen() {
        return shown;
    }

    // The host's F3 key
    public void toggleOverlay() {
        shown = !shown;
    }
}
