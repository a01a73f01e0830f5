/*
 * Builds the K card as a curried function of two arguments whose evaluation returns the first
 * argument and drops the second.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.MultiArgFunction

public final class KCombinator extends CurriedFunction {

    public KCombinator() {
        // Arity 2 with an empty starting argument list.
        super(new KCombinatorMultiarg(), 2, new ArrayList())
    }

    private static final class KCombinatorMultiarg implements MultiArgFunction {

        // K x y = x
        @Override
        public Function evaluate(List<Function> args) {
            def x = args[0]
            def y = args[1]
            return x
        }

        @Override
        public String toString() {
            return 'K'
        }
    }
}
