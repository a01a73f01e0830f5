/*
 * Implements the help card as a curried function of three arguments i, j and n. Once all three are
 * supplied, it takes n vitality from the proponent's slot i and adds n*11/10 to slot j, capped at
 * 65535, then returns the identity function.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.domain.MultiArgFunction
import net.talsato.icfpc11.domain.Slot

public class Help extends CurriedFunction {

    public Help() {
        // Arity 3 with no arguments collected yet.
        super(new HelpMultiarg(), 3, [])
    }

    private static final class HelpMultiarg implements MultiArgFunction {

        @Override
        Function evaluate(List<Function> args) {
            def i = args[0]
            def j = args[1]
            def n = args[2]

            Slot donorSlot = Game.instance.currentProponent.getSlot(i.value)
            int nValue = n.value
            // The check comes before any change, so a failed payment leaves both slots untouched.
            if (donorSlot.vitality < nValue) {
                throw new GameError("Can't pay for help(${nValue}) with a slot ${i.value} - its vitality is only ${donorSlot.vitality}")
            }
            donorSlot.vitality = donorSlot.vitality - nValue

            Slot helpedSlot = Game.instance.currentProponent.getSlot(j.value)
            // A dead target gains nothing, but the donor has already paid.
            if (helpedSlot.isAlive()) {
                // For example, n = 10 adds 11.
                int newVitality = helpedSlot.vitality + nValue*11/10
                // vitality is capped at 65535
                if (newVitality > 65535) {
                    newVitality = 65535
                }
                helpedSlot.vitality = newVitality
            }
            return Identity.IDENTITY
        }

        String toString() {
            return "help"
        }
    }
}
