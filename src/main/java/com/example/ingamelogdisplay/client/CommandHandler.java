/*
 * Registers the client command lng, whose arguments set the overlay's static state. The first
 * argument is a boolean. It may be followed by a filter word, by the literal full, or by a filter
 * word and then full. Each executor calls ClientOverlayRenderer's setters in a fixed order, sends
 * one feedback line and returns 1, whichever branch ran.
 */
package com.example.ingamelogdisplay.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommandHandler {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The accepted forms are lng <enable>, lng <enable> <mode>, lng <enable> <mode> full and
        // lng <enable> full, and each node has its own executor lambda.
        LiteralArgumentBuilder<CommandSourceStack> lngCommand =
                Commands.m_82127_("lng")
                        .then(Commands.m_82129_("enable", BoolArgumentType.bool())
                                .executes(context -> {
                                    boolean enable = BoolArgumentType.getBool(context, "enable");
                                    ClientOverlayRenderer.setEnabled(enable);
                                    // Enabling with no further argument resets to the all filter
                                    // and limited mode, discarding earlier choices; disabling only
                                    // hides the panel and keeps the filter and full-mode flags.
                                    if (enable) {
                                        ClientOverlayRenderer.setFilterMode(ClientOverlayRenderer.FilterMode.ALL);
                                        ClientOverlayRenderer.setFullMode(false);
                                        context.getSource().m_288197_(() -> Component.m_237113_("In-game log display enabled (showing limited lines)"), false);
                                    } else {
                                        context.getSource().m_288197_(() -> Component.m_237113_("In-game log display disabled"), false);
                                    }
                                    return 1;
                                })
                                // Mode (with arguments)
                                .then(Commands.m_82129_("mode", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            builder.suggest("all");
                                            builder.suggest("error");
                                            builder.suggest("warn");
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> {
                                            boolean enable = BoolArgumentType.getBool(context, "enable");
                                            String mode = StringArgumentType.getString(context, "mode");
                                            // The order is setEnabled, then applyMode, then
                                            // setFullMode: the filter change inside applyMode
                                            // zeroes scrollOffset, and the setFullMode call that
                                            // follows sets the offset for the chosen mode.
                                            if (enable) {
                                                ClientOverlayRenderer.setEnabled(true);
                                                // An unrecognized word only reports a message inside
                                                // applyMode; the previous filter stays, and the
                                                // enable and success message below still run.
                                                applyMode(mode, context);
                                                ClientOverlayRenderer.setFullMode(false);
                                                context.getSource().m_288197_(() -> Component.m_237113_("In-game log display enabled (limited lines)"), false);
                                            } else {
                                                ClientOverlayRenderer.setEnabled(false);
                                                context.getSource().m_288197_(() -> Component.m_237113_("In-game log display disabled"), false);
                                            }
                                            return 1;
                                        })
                                        .then(Commands.m_82127_("full")
                                                .executes(context -> {
                                                    boolean enable = BoolArgumentType.getBool(context, "enable");
                                                    String mode = StringArgumentType.getString(context, "mode");
                                                    if (enable) {
                                                        ClientOverlayRenderer.setEnabled(true);
                                                        applyMode(mode, context);
                                                        // Must follow applyMode: only this later call leaves
                                                        // scrollOffset at MAX_VALUE, so the panel opens at
                                                        // the end of the list instead of at offset 0.
                                                        ClientOverlayRenderer.setFullMode(true);
                                                        context.getSource().m_288197_(() -> Component.m_237113_("In-game log display enabled (FULL MODE - showing all logs)"), false);
                                                    } else {
                                                        ClientOverlayRenderer.setEnabled(false);
                                                        context.getSource().m_288197_(() -> Component.m_237113_("In-game log display disabled"), false);
                                                    }
                                                    return 1;
                                                })
                                        )
                                )
                                // Full command without mode
                                .then(Commands.m_82127_("full")
                                        .executes(context -> {
                                            boolean enable = BoolArgumentType.getBool(context, "enable");
                                            if (enable) {
                                                ClientOverlayRenderer.setEnabled(true);
                                                // The filter is reset before setFullMode(true), so
                                                // the MAX_VALUE offset is not overwritten by the
                                                // filter's reset to 0.
                                                ClientOverlayRenderer.setFilterMode(ClientOverlayRenderer.FilterMode.ALL);
                                                ClientOverlayRenderer.setFullMode(true);
                                                context.getSource().m_288197_(() -> Component.m_237113_("In-game log display enabled (FULL MODE - showing all logs)"), false);
                                            } else {
                                                ClientOverlayRenderer.setEnabled(false);
                                                context.getSource().m_288197_(() -> Component.m_237113_("In-game log display disabled"), false);
                                            }
                                            return 1;
                                        })
                                )
                        );
        dispatcher.register(lngCommand);
    }

    /**
     * Matches the mode word case-insensitively, so ERROR and Warn also work, and confirms the new
     * filter; any other word gets an error message and changes no state.
     */
    private static void applyMode(String mode, CommandContext<CommandSourceStack> context) {
        switch (mode.toLowerCase()) {
            case "error" -> {
                ClientOverlayRenderer.setFilterMode(ClientOverlayRenderer.FilterMode.ERROR);
                context.getSource().m_288197_(() -> Component.m_237113_("Now showing only errors"), false);
            }
            case "warn" -> {
                ClientOverlayRenderer.setFilterMode(ClientOverlayRenderer.FilterMode.WARN);
                context.getSource().m_288197_(() -> Component.m_237113_("Now showing only warnings"), false);
            }
            case "all" -> {
                ClientOverlayRenderer.setFilterMode(ClientOverlayRenderer.FilterMode.ALL);
                context.getSource().m_288197_(() -> Component.m_237113_("Now showing all logs"), false);
            }
            default -> context.getSource().m_81352_(Component.m_237113_("Invalid mode. Use 'all', 'error' or 'warn'."));
        }
    }
}
