// Stand-in for the game's pose stack: only the scale is kept, which is all the overlay changes.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    private final Deque<Float> scales = new ArrayDeque<>(List.of(1.0f));

    public void m_85836_() {
        scales.push(scales.peek());
    }

    public void m_85841_(float x, float y, float z) {
        // Ignores y and z, unlike the game.
        scales.push(scales.pop() * x);
    }

    public void m_85849_() {
        scales.pop();
    }

    /** The stand-in screen's reading of the current scale. */
    public float scale() {
        return scales.peek();
    }
}
