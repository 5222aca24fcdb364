// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client.input;

// button: 0 is the left mouse button, 1 the right
public record MouseButtonEvent(double x, double y, int button) {
}
