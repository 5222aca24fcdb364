// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {

    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setScreen(Screen screen) {
        minecraft.setScreenAndShow(screen);
    }

    public Screen screen() {
        return minecraft.screen;
    }
}
