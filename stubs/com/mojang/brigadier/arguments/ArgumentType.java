// Stand-in for Brigadier's argument type, which Forge supplies in the game.
package com.mojang.brigadier.arguments;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface ArgumentType<T> {
    /** The value read from one word, or null when the word does not fit this type. */
    T parse(String word);

    default <S> CompletableFuture<List<String>> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return builder.buildFuture();
    }
}
