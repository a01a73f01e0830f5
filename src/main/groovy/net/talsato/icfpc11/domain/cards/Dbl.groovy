/*
 * Doubles a constant argument but saturates at 65535: any value from 32768 up gives 65535.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Card

/**
 * dbl x0 = x0 * 2, capped at 65535 */
class Dbl extends Function {
    @Override Function apply(Function arg) {
        super.apply(arg)
        int val = arg.value
        // Example: 100 gives 200, 40000 gives 65535.
        return ConstantFunction.valueOf(val >= 32768 ? 65535 : val * 2)
    }

    @Override String toString() {Card.dbl.name()}
}
