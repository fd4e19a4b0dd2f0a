/*
 * Types each form of /lng through the test client. After each one it checks the chat answer, the
 * renderer's filter and full-mode state, and which messages the next frame shows. The steps depend
 * on their order, because each command changes the renderer's static state, which the next step
 * starts from.
 */
package com.example.ingamelogdisplay.client;

import static com.example.ingamelogdisplay.Game.frame;
import static com.example.ingamelogdisplay.Game.run;
import static com.example.ingamelogdisplay.Game.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ingamelogdisplay.Game;
import com.example.ingamelogdisplay.client.ClientOverlayRenderer.FilterMode;

import java.util.List;

import org.apache.logging.log4j.Level;
import org.junit.jupiter.api.Test;

class CommandHandlerTest {
    private static void assertState(FilterMode filter, boolean full, List<String> shown) throws Exception {
        assertEquals(filter, ClientOverlayRenderer.getFilterMode());
        assertEquals(full, ClientOverlayRenderer.isFullMode());
        assertEquals(shown, texts(frame()));
    }

    @Test
    void eachFormOfLngSetsTheOverlayAndAnswersInChat() throws Exception {
        Game.start();
        Game.log(Level.INFO, "joined");
        Game.log(Level.WARN, "disk low");
        Game.log(Level.ERROR, "boom");
        List<String> all = List.of("joined", "disk low", "boom");

        assertEquals("In-game log display disabled", run("/lng false"));
        assertState(FilterMode.ALL, false, List.of());
        assertEquals("In-game log display enabled (showing limited lines)", run("/lng true"));
        assertState(FilterMode.ALL, false, all);
        // A mode argument gets a two-line answer: first the filter change, then the enable
        // message.
        assertEquals("Now showing only errors\nIn-game log display enabled (limited lines)", run("/lng true error"));
        assertState(FilterMode.ERROR, false, List.of("boom"));
        assertEquals("Now showing only warnings\nIn-game log display enabled (FULL MODE - showing all logs)",
                run("/lng true WARN full"));
        assertState(FilterMode.WARN, true, List.of("disk low"));
        // The literal "full" wins over reading it as a mode.
        assertEquals("In-game log display enabled (FULL MODE - showing all logs)", run("/lng true full"));
        assertState(FilterMode.ALL, true, all);

        // The filter is set to ERROR first, so the next step can show that an invalid mode keeps
        // the old filter while it still turns on limited mode.
        run("/lng true error");
        assertEquals("(error) Invalid mode. Use 'all', 'error' or 'warn'.\nIn-game log display enabled (limited lines)",
                run("/lng true bogus"));
        assertState(FilterMode.ERROR, false, List.of("boom"));
        // A bare /lng has no command at its node, and "maybe" does not read as a boolean. The
        // dispatcher refuses both, so the state stays as it was.
        assertNull(run("/lng"));
        assertNull(run("/lng maybe"));
        assertState(FilterMode.ERROR, false, List.of("boom"));

        assertTrue(Game.suggest("/lng true ").containsAll(List.of("all", "error", "warn")));
    }
}
