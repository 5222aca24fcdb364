// Stand-in for NeoForge, written from ZakeysFPS's calls: not the loader's code.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface GuiLayer {

    void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
}
