/*
 * Turns a dead opponent slot into a zombie once both arguments arrive: it refuses a live slot with
 * a GameError, otherwise sets vitality to -1, stores the second argument as the slot's value and
 * returns identity.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.domain.MultiArgFunction
import net.talsato.icfpc11.domain.Slot

class Zombie extends CurriedFunction {

    Zombie() {
        // Two arguments are expected and none are held yet.
        super(new ZombieMultiarg(), 2, [])
    }

    private static final class ZombieMultiarg implements MultiArgFunction {

        Function evaluate(List<Function> args) {
            def i = args[0]
            def x = args[1]
            // opponent's slots are addressed from the far end
            Slot slot = Game.instance.currentOpponent.getSlot(255 - i.value)
            if (slot.isAlive())
                throw new GameError("Can't zombie(${i}, ${x}) an alive slot(${255-i.value})")
            slot.setVitalityToZombie()
            slot.value = x
            return Identity.IDENTITY
        }

        String toString() { 'zombie' }
    }
}
