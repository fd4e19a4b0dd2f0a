package com.example.ingamelogdisplay;

import com.example.ingamelogdisplay.log.LogMessageStore;
import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.client.event.RenderGuiEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * Runs the mod as the stand-in client does, and reads back its chat and its frames.
 */
public final class Game {
    private static final ByteArrayOutputStream chat = new ByteArrayOutputStream();
    /**
     * Chat sent to this source lands in the shared buffer that run reads back.
     */
    private static final CommandSourceStack player = new CommandSourceStack(new PrintStream(chat, true));
    private static CommandDispatcher<CommandSourceStack> commands;

    /** Starts the client once for all tests, then empties the store. */
    public static void start() throws Exception {
        // A second start would construct the mod again and add every listener to the bus once
        // more, so each event would be handled twice.
        if (commands == null) {
            commands = Main.start();
        }
        // Every test shares the store, so each one starts from an empty store.
        LogMessageStore.INSTANCE.clear();
    }

    /** The chat that a typed command answers with, or null when the dispatcher refuses the line. */
    public static String run(String line) {
        // Only this line's answer is returned.
        chat.reset();
        try {
            // The slash is dropped because the dispatcher takes the line without it.
            commands.execute(line.substring(1), player);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Each chat line carries a "[chat] " mark, which is removed so tests compare only the
        // words.
        return chat.toString().replace("[chat] ", "").strip();
    }

    public static List<String> suggest(String line) {
        return commands.suggest(line.substring(1), player);
    }

    public static void log(Level level, String text) {
        LogManager.getLogger("Game").log(level, text);
    }

    /** One frame of the printing screen: a line for each fill and text, in drawing order. */
    public static List<String> frame() throws ReflectiveOperationException {
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        Main.post(new RenderGuiEvent.Post(new GuiGraphics(new PrintStream(screen, true), Main.WIDTH, Main.HEIGHT)));
        return screen.toString().lines().toList();
    }

    /** The messages of a frame's texts, top to bottom, without their time. */
    public static List<String> texts(List<String> frame) {
        // A text line ends with the quoted message after its time, as in text 12,10 96,19 "[...]
        // boom", so the slice from after "] " up to the last quote gives boom.
        return frame.stream()
                .filter(line -> line.startsWith("text "))
                .map(line -> line.substring(line.indexOf("] ") + 2, line.length() - 1))
                .toList();
    }
}
