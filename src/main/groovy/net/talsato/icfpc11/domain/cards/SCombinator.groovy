/*
 * Builds the S card as a curried function of three arguments f, g and x whose evaluation applies
 * f to x, g to x, and then the first result to the second.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.MultiArgFunction

public final class SCombinator extends CurriedFunction {

    public SCombinator() {
        // Arity 3 with an empty starting argument list.
        super(new SCombinatorMultiarg(), 3, new ArrayList())
    }

    private static final class SCombinatorMultiarg implements MultiArgFunction {

        // S f g x = (f x)(g x)
        @Override
        public Function evaluate(List<Function> args) {
            def f = args[0]
            def g = args[1]
            def x = args[2]
            return f.apply(x).apply(g.apply(x))
        }

        @Override
        public String toString() {
            return 'S'
        }
    }
}
