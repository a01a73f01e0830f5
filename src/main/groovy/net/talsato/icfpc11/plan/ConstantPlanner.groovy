/*
 * Finds the shortest chain of cards that brings a slot from 0 to a target constant: zero first,
 * then dbl and succ following the target's binary digits from the highest one down.
 */
package net.talsato.icfpc11.plan

import groovy.transform.CompileStatic

@CompileStatic
final class ConstantPlanner {

    private static final ConstantPlanner INSTANCE = new ConstantPlanner()

    static enum Operation { ZERO, DBL, SUCC }

    /**
     * One step of a path: the constant it holds and the operation that made it from the one before.
     */
    static class Constant {
        final int value
        final Operation obtainedBy

        Constant(int value, Operation obtainedBy) {
            this.value = value
            this.obtainedBy = obtainedBy
        }
    }

    static ConstantPlanner getInstance() {
        INSTANCE
    }

    // For example 5 gives 0 ZERO, 1 SUCC, 2 DBL, 4 DBL, 5 SUCC.
    List<Constant> findPath(int n) {
        List<Constant> path = [new Constant(0, Operation.ZERO)]
        for (int bit = 31 - Integer.numberOfLeadingZeros(n); bit >= 0; bit--) {
            // doubling zero gains nothing, so the highest digit is a plain succ
            if (path[-1].value > 0)
                path << new Constant(path[-1].value * 2, Operation.DBL)
            if ((n >> bit) & 1)
                path << new Constant(path[-1].value + 1, Operation.SUCC)
        }
        path
    }
}
