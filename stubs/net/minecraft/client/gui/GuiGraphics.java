// Stand-in for Minecraft's renderer, written from ZakeysFPS's calls: not the game's code.
// It places each fill and text through the pose and writes one line for it instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphics {

    public final List<String> lines = new ArrayList<>();

    private final int width;
    private final int height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        lines.add(String.format("fill %s to %s colour %08X", place(x1, y1), place(x2, y2), argb));
    }

    public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
        lines.add(String.format("text \"%s\" at %s size %s colour %08X font %s shadow %s",
                text.text(), place(x, y), pose.m00(), argb, text.style().font(), shadow ? "on" : "off"));
    }

    private String place(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return point.x + "," + point.y;
    }
}
