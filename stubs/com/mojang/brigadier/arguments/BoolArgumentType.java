// Stand-in for Brigadier's boolean argument, which Forge supplies in the game: reads true or false.
package com.mojang.brigadier.arguments;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String word) {
        return word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : null;
    }

    @Override
    public <S> CompletableFuture<List<String>> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        for (String value : List.of("true", "false")) {
            if (value.startsWith(builder.getRemaining())) {
                builder.suggest(value);
            }
        }
        return builder.buildFuture();
    }
}
