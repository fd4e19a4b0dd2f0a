/*
 * Drives the overlay through the test client and checks what each frame draws: which messages, on
 * which tints, inside which box, and when the mouse wheel is taken. Each test starts from an empty
 * store, sets the overlay with /lng commands and reads frame() back as printed fill and text lines
 * in screen pixels. The config values are static and shared, so restoreDefaults puts back the
 * values the other tests' numbers are worked from.
 */
package com.example.ingamelogdisplay.client;

import static com.example.ingamelogdisplay.Game.frame;
import static com.example.ingamelogdisplay.Game.run;
import static com.example.ingamelogdisplay.Game.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ingamelogdisplay.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.client.event.InputEvent;

import org.apache.logging.log4j.Level;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientOverlayRendererTest {
    @BeforeEach
    void start() throws Exception {
        Game.start();
    }

    @AfterEach
    void restoreDefaults() {
        ClientConfig.POS_X.set(10);
        ClientConfig.POS_Y.set(10);
        ClientConfig.FONT_SIZE.set(1);
        ClientConfig.MAX_LINES.set(15);
        ClientConfig.BACKGROUND_ALPHA.set(120);
    }

    private static List<String> lines(int from, int to) {
        return IntStream.rangeClosed(from, to).mapToObj(i -> "m" + i).toList();
    }

    private static void logLines(int from, int to) {
        lines(from, to).forEach(text -> Game.log(Level.INFO, text));
    }

    /**
     * Returns true when the overlay cancelled the wheel event, that is, kept the wheel for itself.
     */
    private static boolean scroll(int delta) throws Exception {
        InputEvent.MouseScrollingEvent wheel = new InputEvent.MouseScrollingEvent(delta);
        Main.post(wheel);
        return wheel.isCanceled();
    }

    /**
     * The last word of a printed fill is its colour, for example #C8000000.
     */
    private static String color(String fill) {
        return fill.substring(fill.lastIndexOf(' ') + 1);
    }

    /**
     * The line is split on spaces and commas, so parts 1 to 4 are x1, y1, x2 and y2.
     */
    private static int[] box(String line) {
        String[] parts = line.split("[ ,]");
        return new int[] {Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3]), Integer.parseInt(parts[4])};
    }

    @Test
    void limitedModeDrawsTheNewestLinesThatPassTheFilterOnTheirTints() throws Exception {
        List<String> expectedTints = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            // Every tenth message is an ERROR, every other fifth one a WARN, and the rest INFO.
            // Only m26 to m40 expect a tint, because limited mode shows the newest 15.
            Level level = i % 10 == 0 ? Level.ERROR : i % 10 == 5 ? Level.WARN : Level.INFO;
            Game.log(level, "m" + i);
            if (i > 25) {
                expectedTints.add(level == Level.ERROR ? "#80FF0000" : level == Level.WARN ? "#80FFFF00" : "#8000FF00");
            }
        }
        run("/lng true");
        List<String> frame = frame();
        assertEquals(lines(26, 40), texts(frame));
        List<String> tints = new ArrayList<>();
        // Each text's tint is read from the line just before it, so each line's tinted fill must
        // be drawn directly before its text.
        for (int i = 1; i < frame.size(); i++) {
            if (frame.get(i).startsWith("text ")) {
                tints.add(color(frame.get(i - 1)));
            }
        }
        assertEquals(expectedTints, tints);

        // Only four of the 40 messages are errors, and only m30 and m40 are among the newest 15.
        // Seeing m10 and m20 shows that the filter is applied before the line limit.
        run("/lng true error");
        assertEquals(List.of("m10", "m20", "m30", "m40"), texts(frame()));
    }

    @Test
    void nothingIsDrawnWhileDisabledOutsideAWorldOrWithNothingThatPasses() throws Exception {
        Game.log(Level.INFO, "joined");
        run("/lng false");
        assertEquals(List.of(), frame());
        run("/lng true");
        // The client instance is one shared object, so the player is put back for the next check
        // and for the next test.
        Object player = Minecraft.m_91087_().f_91074_;
        Minecraft.m_91087_().f_91074_ = null;
        assertEquals(List.of(), frame());
        Minecraft.m_91087_().f_91074_ = player;
        run("/lng true warn");
        assertEquals(List.of(), frame());
    }

    @Test
    void fullModeOpensOnTheNewestLinesFollowsThemAndScrollsALineAWheelStep() throws Exception {
        // (240 - 10 - 10) / 9 = 24 lines fit the stand-in screen.
        logLines(1, 40);
        run("/lng true full");
        assertEquals(lines(17, 40), texts(frame()));
        logLines(41, 41);
        assertEquals(lines(18, 41), texts(frame()));

        // A wheel step of -1 moves the view one line toward older messages, and the overlay
        // cancels the event.
        assertTrue(scroll(-1));
        assertEquals(lines(17, 40), texts(frame()));
        // Thirty steps each way overshoot, so the view stops at the oldest 24 and then again at
        // the newest 24.
        for (int i = 0; i < 30; i++) {
            scroll(-1);
        }
        assertEquals(lines(1, 24), texts(frame()));
        for (int i = 0; i < 30; i++) {
            scroll(1);
        }
        assertEquals(lines(18, 41), texts(frame()));

        run("/lng true");
        // The wheel is left alone in limited mode, and also when the overlay is disabled, even
        // with full.
        assertEquals(false, scroll(1));
        run("/lng false full");
        assertEquals(false, scroll(1));
    }

    @Test
    void theConfigMovesScalesAndCutsTheBox() throws Exception {
        logLines(1, 3);
        ClientConfig.POS_X.set(20);
        ClientConfig.POS_Y.set(30);
        ClientConfig.FONT_SIZE.set(2);
        ClientConfig.MAX_LINES.set(2);
        ClientConfig.BACKGROUND_ALPHA.set(200);
        for (String command : List.of("/lng true", "/lng true full")) {
            run(command);
            List<String> frame = frame();
            int[] background = box(frame.get(0));
            // Alpha 200 is 0xC8 in hex.
            assertEquals("#C8000000", color(frame.get(0)));
            // The right edge is POS_X in from the screen's right edge plus 2 pixels of padding:
            // 427 - 20 + 2 = 409. The top is POS_Y minus 2, which is 28 here.
            assertEquals(Main.WIDTH - 20 + 2, background[2]);
            assertEquals(30 - 2, background[1]);
            for (String line : frame) {
                if (line.startsWith("text ")) {
                    int[] text = box(line);
                    assertTrue(text[0] >= background[0] && text[2] <= background[2], line);
                    assertTrue(text[1] >= background[1] && text[3] <= background[3], line);
                }
            }
            // MAX_LINES of 2 cuts only limited mode, down to m2 and m3; full mode shows all three.
            assertEquals(command.endsWith("full") ? lines(1, 3) : lines(2, 3), texts(frame));
        }
    }
}
