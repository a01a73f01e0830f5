/*
 * Reads the opponent's slot numbered by the argument's value and returns that slot's stored value.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Game

class Copy extends Function {
    Function apply(Function i) {
        super.apply(i)
        return Game.instance.currentOpponent.getSlot(i.value).value
    }
    String toString() { return "copy" }
}
