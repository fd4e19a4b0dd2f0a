// Stand-in for the game's drawing surface: it prints each fill and text it is asked to draw, in
// screen coordinates with the pose scale applied, to the stream it is given.
package net.minecraft.client.gui;

import java.io.PrintStream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PrintStream out;
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(PrintStream out, int width, int height) {
        this.out = out;
        this.width = width;
        this.height = height;
    }

    public int m_280182_() {
        return width;
    }

    public int m_280206_() {
        return height;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        out.printf("fill %s #%08X%n", box(x1, y1, x2 - x1, y2 - y1), color);
    }

    /** A line of text is 9 pixels tall before scaling. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        int width = font.m_92852_(text);
        out.printf("text %s \"%s\"%n", box(x, y, width, 9), text.getString());
        return x + width;
    }

    private String box(int x, int y, int width, int height) {
        float s = pose.scale();
        return Math.round(x * s) + "," + Math.round(y * s) + " "
                + Math.round((x + width) * s) + "," + Math.round((y + height) * s);
    }
}
