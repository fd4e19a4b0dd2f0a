// Stand-in for the game's client (Minecraft 1.20.1): the running instance, its player and its font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The player; null while no world is loaded. */
    public Object f_91074_;
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
