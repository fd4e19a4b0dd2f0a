// Stand-in for Brigadier's literal builder, which Forge supplies in the game.
package com.mojang.brigadier.builder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public CompletableFuture<List<String>> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // The match is case-sensitive here, whereas Brigadier's literal node compares the typed
        // text in lower case.
        if (getName().startsWith(builder.getRemaining())) {
            builder.suggest(getName());
        }
        return builder.buildFuture();
    }
}
