/*
 * Implements the attack card as a curried function whose evaluator reads three arguments: i, j and
 * n. It charges n vitality from the proponent's slot i, then takes nine tenths of n from the
 * opponent's slot for j, floored at zero.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.domain.MultiArgFunction
import net.talsato.icfpc11.domain.Slot

@Typed
public class Attack extends CurriedFunction {

    Attack() {
        super(new AttackMultiarg(), 3, [])
    }

    private static final class AttackMultiarg implements MultiArgFunction {
        Function evaluate(List<Function> args) {
            def i = args[0]
            def j = args[1]
            def n = args[2]

            Slot mySlot = Game.getInstance().getCurrentProponent().getSlot(i.value)

            int nValue = n.value

            // Vitality equal to n passes and leaves the slot at 0; the check runs before any
            // change, so a rejected attack alters nothing.
            if (mySlot.vitality < nValue) {
                throw new GameError("Can't pay for attack(${nValue}) with a slot ${i.value} - its vitality is only ${mySlot.vitality}")
            }

            mySlot.vitality -= nValue

            // opponent's slots are addressed from the other end
            Slot hisSlot = Game.getInstance().getCurrentOpponent().getSlot(255 - j.value)

            // Dead target slots take no damage; e.g. n = 10 removes 9 vitality from a live one.
            if (hisSlot.alive) {
                hisSlot.vitality -= nValue * 9 / 10

                // Clamp so damage never leaves vitality negative.
                if (hisSlot.vitality < 0) {
                    hisSlot.vitality = 0
                }
            }

            // The result is the identity card; the effect lies in the slot changes above.
            return Identity.IDENTITY
        }

        @Override
        String toString() {
            "attack"
        }
    }
}
