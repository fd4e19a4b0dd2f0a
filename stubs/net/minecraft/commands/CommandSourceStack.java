// Stand-in for the game's command source: the player's chat, printed to the stream it is given.
package net.minecraft.commands;

import java.io.PrintStream;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final PrintStream chat;

    public CommandSourceStack(PrintStream chat) {
        this.chat = chat;
    }

    /**
     * Ignores broadcastToOps; the game also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        chat.println("[chat] " + message.get().getString());
    }

    public void m_81352_(Component message) {
        chat.println("[chat] (error) " + message.getString());
    }
}
