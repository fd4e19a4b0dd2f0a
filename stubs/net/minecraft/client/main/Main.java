// Stand-in for the game and Forge: loads the mod as Forge does, puts a player in the world, then
// plays the lines typed on standard input and prints the frame drawn after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;

public class Main {
    /**
     * The screen is fixed at 427 by 240 here, whereas in the game the scaled screen size follows
     * the window and the GUI scale.
     */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static final List<Method> listeners = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        CommandDispatcher<CommandSourceStack> dispatcher = start();
        CommandSourceStack player = new CommandSourceStack(out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            out.println("> " + line.replace("\t", "<tab>"));
            String[] words = line.split(" ", 2);
            Level level = Level.getLevel(words[0].toUpperCase());
            if (line.startsWith("/") && line.endsWith("\t")) {
                out.println("suggestions: " + dispatcher.suggest(line.substring(1, line.length() - 1), player));
            } else if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), player);
                } catch (IllegalArgumentException e) {
                    player.m_81352_(Component.m_237113_(e.getMessage()));
                }
            } else if (line.equals("scroll up") || line.equals("scroll down")) {
                InputEvent.MouseScrollingEvent wheel = new InputEvent.MouseScrollingEvent(line.equals("scroll up") ? 1 : -1);
                post(wheel);
                out.println(wheel.isCanceled() ? "wheel cancelled" : "wheel passed to the game");
            } else if (level != null) {
                LogManager.getLogger("Game").log(level, words.length > 1 ? words[1] : "");
            } else {
                out.println("type /command, /command<tab>, scroll up, scroll down or LEVEL text");
            }
            out.println("-- frame --");
            post(new RenderGuiEvent.Post(new GuiGraphics(out, WIDTH, HEIGHT)));
        }
    }

    /**
     * Forge's part: the root logger at INFO as the game's logging configuration sets it, each @Mod
     * class beside META-INF/mods.toml constructed, the CLIENT event subscribers put on the bus, the
     * client's commands registered; then a player joins. Returns the commands.
     */
    public static CommandDispatcher<CommandSourceStack> start() throws Exception {
        Configurator.setRootLevel(Level.INFO);
        Path root = Path.of(Main.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader());
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
            }
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's bus attribute is ignored and every listener shares one bus, whereas
            // Forge puts each class on the mod bus or the game bus that it names.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)) {
                        listeners.add(method);
                    }
                }
            }
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        post(new RegisterClientCommandsEvent(dispatcher));
        Minecraft.m_91087_().f_91074_ = new Object();
        return dispatcher;
    }

    /** The bus: each static listener whose parameter takes the event is called. */
    public static void post(Object event) throws ReflectiveOperationException {
        for (Method listener : listeners) {
            // Matching listeners run in scan order, even after one of them cancels the event.
            // Forge's bus orders listeners by priority and holds cancelled events back from
            // listeners that are not marked to receive them.
            if (listener.getParameterTypes()[0].isInstance(event)) {
                listener.invoke(null, event);
            }
        }
    }
}
