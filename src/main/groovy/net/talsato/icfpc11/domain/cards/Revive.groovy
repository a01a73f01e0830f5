/*
 * Applying the revive card gives vitality 1 to the proponent slot picked by the argument's value
 * if that slot is dead, leaves a live one alone, then returns the shared identity card.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Slot

class Revive extends Function {

    @Override
    Function apply(Function i) {
        super.apply(i)
        Slot slot = Game.instance.currentProponent.getSlot(i.getValue())
        if (slot.vitality <= 0)
            slot.vitality = 1
        Identity.IDENTITY
    }

    @Override
    String toString() {
        return Card.revive.name()
    }
}
