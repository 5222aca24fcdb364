// Stand-in for NeoForge, written from ZakeysFPS's calls: not the loader's code.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT
}
