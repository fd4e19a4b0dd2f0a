// Stand-in for Brigadier's command callback, which Forge supplies in the game.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's run also throws CommandSyntaxException.
     */
    int run(CommandContext<S> context);
}
