// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client;

public interface DeltaTracker {

    DeltaTracker ZERO = new DeltaTracker() {
    };
}
