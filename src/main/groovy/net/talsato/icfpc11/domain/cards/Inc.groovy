/*
 * Applying the inc card raises the vitality of the proponent slot picked by the argument's value,
 * then returns the shared identity card.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Slot

class Inc extends Function {

    @Override
    Function apply(Function i) {
        super.apply(i)
        Slot slot = Game.instance.currentProponent.getSlot(i.getValue())
        // Only slots with vitality from 1 to 65534 gain one; a slot at 0 stays at 0.
        if (slot.vitality > 0 && slot.vitality < 65535)
            slot.vitality++
        Identity.IDENTITY
    }

    @Override
    String toString() {
        return Card.inc.name()
    }
}
