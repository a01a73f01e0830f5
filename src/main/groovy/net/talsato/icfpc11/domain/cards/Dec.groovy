/*
 * Takes one vitality point from an opponent slot picked by a mirrored index, never going below
 * zero, and returns the identity card.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Slot

class Dec extends Function {

   @Override Function apply(Function i) {
       super.apply(i)
       // The index is mirrored, so argument 0 targets opponent slot 255.
       Slot slot = Game.instance.currentOpponent.getSlot(255 - i.value)
       // A slot already at zero or below is left unchanged.
       if (slot.getVitality() > 0)
           slot.setVitality(slot.getVitality() - 1)
       return Identity.IDENTITY
   }

   @Override String toString() { Card.dec.name() }
}
