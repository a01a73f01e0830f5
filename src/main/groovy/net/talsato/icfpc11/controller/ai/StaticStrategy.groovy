/*
 * Replays a fixed, prebuilt sequence of game commands. The caller supplies a list, typically one
 * of the two static scripts below, and each getNextCommand call returns the next entry in list
 * order. A single cursor, index, is the only state, and it only moves forward, so a strategy
 * instance is used once and isComplete should be checked before each request. Each Command pairs
 * an Application side (LEFT or RIGHT) with a slot number and a Card.
 */
package net.talsato.icfpc11.controller.ai

import groovy.transform.CompileStatic
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command

/**
 * A scripted Strategy that holds no reference to the game, so its commands go out exactly as
 * listed whatever happens during play.
 */
@CompileStatic
class StaticStrategy implements Strategy {

    /**
     * Held as the very list passed in, not a copy, so the static scripts are shared by every
     * instance that uses them; each instance still keeps its own cursor.
     */
    private final List<Command> commands
    /**
     * Position of the next command to hand out; it equals the number of commands already returned.
     */
    private int index = 0

    /**
     * Script that first builds slots 2 and 4, then builds slot 0 from zero by eight succ and seven
     * dbl applications in alternation. It then rebuilds slot 2, loads slot 1 via get, applies dbl
     * to slot 0 five more times, and feeds zero twice and then get into slot 4. It doubles slot 0
     * once more and ends by applying put to slot 0 and then zero, succ and get to it.
     */
    public final static List<Command> COMMANDO42 = [
            new Command(Application.RIGHT, 2, Card.zero),
            new Command(Application.LEFT, 2, Card.attack),
            new Command(Application.LEFT, 2, Card.K),
            new Command(Application.LEFT, 2, Card.S),
            new Command(Application.RIGHT, 2, Card.get),
            new Command(Application.RIGHT, 4, Card.zero),
            new Command(Application.LEFT, 4, Card.succ),
            new Command(Application.LEFT, 4, Card.help),
            new Command(Application.RIGHT, 4, Card.zero),
            new Command(Application.LEFT, 4, Card.K),
            new Command(Application.LEFT, 4, Card.S),
            new Command(Application.RIGHT, 4, Card.get),
            // slot 0 = 255
            new Command(Application.RIGHT, 0, Card.zero),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),

            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),

            new Command(Application.RIGHT, 2, Card.zero),
            new Command(Application.LEFT, 2, Card.K),
            new Command(Application.LEFT, 2, Card.S),
            new Command(Application.RIGHT, 2, Card.get),
            new Command(Application.RIGHT, 1, Card.zero),
            new Command(Application.LEFT, 1, Card.get),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),

            new Command(Application.RIGHT, 4, Card.zero),
            new Command(Application.RIGHT, 4, Card.zero),
            new Command(Application.LEFT, 4, Card.get),
            new Command(Application.LEFT, 0, Card.dbl),

            new Command(Application.RIGHT, 2, Card.zero),
            new Command(Application.LEFT, 0, Card.put),
            new Command(Application.RIGHT, 0, Card.zero),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.get)

    ]

    /**
     * Second script with the same slot 0 prefix, working in slots 177, 211, 1 and 77. It builds
     * 177 and 211, each in two rounds, loads slot 1 via get, and doubles slot 0 five times. It
     * then applies zero to 211, dbl to 0 and zero to 177, followed by the same put, zero, succ,
     * get closing group on slot 0 as COMMANDO42. It finishes with dec on slot 1 and, after loading
     * 77 via get, on slot 77.
     */
    public static final List<Command> COMMANDO45 = [
            // slot 0 = 255
            new Command(Application.RIGHT, 0, Card.zero),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.succ),

            new Command(Application.RIGHT, 177, Card.zero),
            new Command(Application.LEFT, 177, Card.succ),
            new Command(Application.LEFT, 177, Card.attack),
            new Command(Application.LEFT, 177, Card.K),
            new Command(Application.LEFT, 177, Card.S),
            new Command(Application.RIGHT, 177, Card.get),

            new Command(Application.RIGHT, 177, Card.zero),
            new Command(Application.LEFT, 177, Card.K),
            new Command(Application.LEFT, 177, Card.S),
            new Command(Application.RIGHT, 177, Card.get),

            new Command(Application.RIGHT, 211, Card.zero),
            new Command(Application.LEFT, 211, Card.succ),
            new Command(Application.LEFT, 211, Card.succ),
            new Command(Application.LEFT, 211, Card.help),
            new Command(Application.LEFT, 211, Card.K),
            new Command(Application.LEFT, 211, Card.S),
            new Command(Application.RIGHT, 211, Card.succ),

            new Command(Application.RIGHT, 211, Card.zero),
            new Command(Application.LEFT, 211, Card.K),
            new Command(Application.LEFT, 211, Card.S),
            new Command(Application.RIGHT, 211, Card.get),

            new Command(Application.RIGHT, 1, Card.zero),
            new Command(Application.LEFT, 1, Card.get),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),
            new Command(Application.LEFT, 0, Card.dbl),

            new Command(Application.RIGHT, 211, Card.zero),
            new Command(Application.LEFT, 0, Card.dbl),

            new Command(Application.RIGHT, 177, Card.zero),

            new Command(Application.LEFT, 0, Card.put),
            new Command(Application.RIGHT, 0, Card.zero),
            new Command(Application.LEFT, 0, Card.succ),
            new Command(Application.LEFT, 0, Card.get),

            new Command(Application.LEFT, 1, Card.dec),
            new Command(Application.RIGHT, 77, Card.zero),
            new Command(Application.LEFT, 77, Card.get),
            new Command(Application.LEFT, 77, Card.dec)
    ]

    /**
     * An empty list gives a strategy that is already complete.
     */
    StaticStrategy(List<Command> commands) {
        this.commands = commands
    }

    @Override
    Command getNextCommand() {
        // Post-increment returns the entry at the current index and then advances it, so the first
        // call yields element 0. Past the end, List.get throws IndexOutOfBoundsException, but
        // index has already been incremented by then.
        commands.get(index++)
    }

    @Override
    boolean isComplete() {
        // Uses >= rather than ==, so it stays true even after an out-of-range getNextCommand has
        // pushed index past size.
        index >= commands.size()
    }
}
