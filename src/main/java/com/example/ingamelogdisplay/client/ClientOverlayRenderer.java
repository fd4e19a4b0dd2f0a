/*
 * Draws a log panel near the top right of the HUD after each GUI render, fed by LogMessageStore.
 * The static state it uses is set from outside through the setters. Messages pass a severity
 * filter and are reversed. Then either the last MAX_LINES entries are shown or, in full mode, a
 * screen-high window that starts at scrollOffset. Mouse scrolling moves that window only while the
 * panel is enabled and in full mode. Each full-mode render clamps the offset back into range, so
 * the setters and the scroll handler may leave it out of bounds.
 */
package com.example.ingamelogdisplay.client;

import com.example.ingamelogdisplay.log.LogMessage;
import com.example.ingamelogdisplay.log.LogMessageStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientOverlayRenderer {
    /**
     * Gates both event handlers; while false, nothing is drawn and wheel events pass through
     * untouched.
     */
    private static boolean enabled = false;
    private static FilterMode filterMode = FilterMode.ALL;
    private static boolean fullMode = false;
    /**
     * Index of the first entry of the reversed list drawn in full mode; limited mode ignores it.
     */
    private static int scrollOffset = 0;
    /**
     * Filtered count seen at the previous full-mode render, compared with the current count to
     * notice new messages; limited mode never updates it.
     */
    private static int lastTotalLines = 0;

    public enum FilterMode { ALL, ERROR, WARN }

    public static void setEnabled(boolean enabled) {
        ClientOverlayRenderer.enabled = enabled;
        if (!enabled) {
            scrollOffset = 0;
        }
    }

    public static void setFilterMode(FilterMode mode) {
        filterMode = mode;
        scrollOffset = 0;
    }

    public static FilterMode getFilterMode() {
        return filterMode;
    }

    public static void setFullMode(boolean full) {
        fullMode = full;
        if (!full) {
            scrollOffset = 0;
        } else {
            // MAX_VALUE stands for "the end": the next render clamps it to maxOffset, so full mode
            // opens on the last window of the list.
            scrollOffset = Integer.MAX_VALUE;
        }
    }

    public static boolean isFullMode() {
        return fullMode;
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (!enabled || !fullMode) {
            return;
        }
        double scrollDelta = event.getScrollDelta();
        if (scrollDelta != 0) {
            // Only the sign is used, so each wheel event moves one line whatever its magnitude; a
            // negative result is rejected here, while overshooting the upper end is clamped at the
            // next render.
            int delta = (scrollDelta > 0) ? 1 : -1;
            int newOffset = scrollOffset + delta;
            if (newOffset >= 0) {
                scrollOffset = newOffset;
            }
            // Cancelled whenever the delta is non-zero, even if the offset stayed put, so the
            // wheel event is consumed here instead of also reaching the game.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!enabled) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }
        GuiGraphics guiGraphics = event.getGuiGraphics();
        Font font = mc.f_91062_;
        int screenWidth = guiGraphics.m_280182_();
        int screenHeight = guiGraphics.m_280206_();
        // Right edge of the panel in screen pixels; the layout below grows leftward from it.
        int posX = screenWidth - ClientConfig.POS_X.get();
        int posY = ClientConfig.POS_Y.get();
        int fontSize = ClientConfig.FONT_SIZE.get();
        int configuredMaxLines = ClientConfig.MAX_LINES.get();
        int bgAlpha = ClientConfig.BACKGROUND_ALPHA.get();

        // Apply filter
        List<LogMessage> filtered = LogMessageStore.INSTANCE.getMessages().stream()
                .filter(msg -> {
                    // ALL, and any mode without its own case, keeps every message.
                    switch (filterMode) {
                        case ERROR: return msg.isError();
                        case WARN: return msg.isWarn();
                        case ALL:
                        default:
                            return true;
                    }
                })
                .collect(Collectors.toList());

        // An empty filtered list draws nothing and leaves lastTotalLines unchanged.
        int totalLines = filtered.size();
        if (totalLines == 0) {
            return;
        }

        // Reverse the message order
        List<LogMessage> reversed = new ArrayList<>(filtered);
        // Oldest first, so the most recent lines are at the end, where full mode opens.
        Collections.reverse(reversed);

        if (fullMode) {
            int lineHeight = 9 * fontSize;
            // Rows that fit between posY and a 10-pixel bottom margin; with height 240, posY 10
            // and scale 1 that is 220 / 9 = 24, so 30 lines give maxOffset 6.
            int maxLinesOnScreen = (screenHeight - posY - 10) / lineHeight;
            if (maxLinesOnScreen < 1) maxLinesOnScreen = 1;
            int maxOffset = Math.max(0, totalLines - maxLinesOnScreen);
            if (scrollOffset > maxOffset) {
                scrollOffset = maxOffset;
            }
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }

            // Auto-scroll when new messages arrive if we were at the bottom
            if (totalLines != lastTotalLines) {
                if (scrollOffset == Math.max(0, lastTotalLines - maxLinesOnScreen) || lastTotalLines == 0) {
                    scrollOffset = maxOffset;
                }
                lastTotalLines = totalLines;
            }

            // The clamps above keep fromIndex between 0 and totalLines, so subList gets a valid
            // range.
            int fromIndex = scrollOffset;
            int toIndex = Math.min(fromIndex + maxLinesOnScreen, totalLines);
            List<LogMessage> toRender = reversed.subList(fromIndex, toIndex);
            int actualDisplayLines = toRender.size();

            // Widths are measured at scale 1 and multiplied by fontSize below, so the background
            // matches the scaled text.
            int maxWidth = 0;
            for (LogMessage msg : toRender) {
                Component comp = msg.getFormattedComponent();
                int width = font.m_92852_(comp);
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }

            int paddingX = 2;
            int paddingY = 2;
            // The background spans from posX - totalWidth to posX + paddingX, and text starts
            // paddingX in from its left side.
            int totalWidth = maxWidth * fontSize + 3 * paddingX;
            int totalHeight = lineHeight * actualDisplayLines + 2 * paddingY;

            int bgX = posX - totalWidth;
            int bgY = posY - paddingY;

            // Black with the configured alpha in the top byte; the default 120 gives 0x78000000.
            int bgColor = (bgAlpha << 24) | 0x000000;
            guiGraphics.m_280509_(bgX, bgY, posX + paddingX, bgY + totalHeight, bgColor);

            // Everything until the matching pop is scaled by fontSize, so screen positions are
            // divided by fontSize to land in the same place; this push and the pop after the loop
            // must stay paired.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_(fontSize, fontSize, 1.0f);

            for (int i = 0; i < actualDisplayLines; i++) {
                LogMessage msg = toRender.get(i);
                Component text = msg.getFormattedComponent();
                // (i * lineHeight) / fontSize is exactly 9i, while posY is truncated: posY 11 at
                // scale 2 gives 5, which lands at screen y 10.
                int y = posY / fontSize + (i * lineHeight) / fontSize;
                int x = (posX - totalWidth + paddingX) / fontSize;

                int lineBgColor;
                // Error is tested before warn, so a message that is both gets the error colour;
                // each translucent band covers its own text width and 10 scaled units of height.
                if (msg.isError()) {
                    lineBgColor = 0x80FF0000;
                } else if (msg.isWarn()) {
                    lineBgColor = 0x80FFFF00;
                } else {
                    lineBgColor = 0x8000FF00;
                }

                int textWidth = font.m_92852_(text);
                guiGraphics.m_280509_(x - 1, y - 1, x + textWidth + 1, y + 9, lineBgColor);
                guiGraphics.m_280614_(font, text, x, y, 0xFFFFFF, false);
            }
            guiGraphics.m_280168_().m_85849_();
        } else {
            // Limited rendering
            int maxLines = Math.min(configuredMaxLines, totalLines);
            List<LogMessage> latest = reversed.stream()
                    .skip(totalLines - maxLines)
                    .collect(Collectors.toList());
            int actualDisplayLines = latest.size();

            // The layout from here on repeats the full-mode branch, so a change to the geometry or
            // colours in one branch needs the same change in the other.
            int maxWidth = 0;
            for (LogMessage msg : latest) {
                Component comp = msg.getFormattedComponent();
                int width = font.m_92852_(comp);
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }

            int paddingX = 2;
            int paddingY = 2;
            int totalWidth = maxWidth * fontSize + 3 * paddingX;
            int lineHeight = 9 * fontSize;
            int totalHeight = lineHeight * actualDisplayLines + 2 * paddingY;

            int bgX = posX - totalWidth;
            int bgY = posY - paddingY;

            int bgColor = (bgAlpha << 24) | 0x000000;
            guiGraphics.m_280509_(bgX, bgY, posX + paddingX, bgY + totalHeight, bgColor);

            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_85841_(fontSize, fontSize, 1.0f);

            for (int i = 0; i < actualDisplayLines; i++) {
                LogMessage msg = latest.get(i);
                Component text = msg.getFormattedComponent();
                int y = posY / fontSize + (i * lineHeight) / fontSize;
                int x = (posX - totalWidth + paddingX) / fontSize;

                int lineBgColor;
                if (msg.isError()) {
                    lineBgColor = 0x80FF0000;
                } else if (msg.isWarn()) {
                    lineBgColor = 0x80FFFF00;
                } else {
                    lineBgColor = 0x8000FF00;
                }

                int textWidth = font.m_92852_(text);
                guiGraphics.m_280509_(x - 1, y - 1, x + textWidth + 1, y + 9, lineBgColor);
                guiGraphics.m_280614_(font, text, x, y, 0xFFFFFF, false);
            }
            guiGraphics.m_280168_().m_85849_();
        }
    }
}
