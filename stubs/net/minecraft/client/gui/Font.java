// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

// A fixed-width metric: every glyph 6 px wide and 9 px high
public class Font {

    public final int lineHeight = 9;

    public int width(Component text) {
        return text.text().length() * 6;
    }
}
