/*
 * Wraps an integer as a card that can be evaluated but throws GameError when applied, shares one
 * instance for zero, and checks whether the value is a valid slot number.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.GameError

class ConstantFunction extends Function {
    /** Convenience constant. */
    static final ConstantFunction ZERO = new ConstantFunction(0)

    /** Value of this constant. */
    final int value

    ConstantFunction(int value) {
        this.value = value
    }

    /**
     * Returns the shared ZERO for 0 and builds a new instance for any other value.
     */
    static ConstantFunction valueOf(int value) {
        if (value == 0) {
            return ZERO
        } else {
            return new ConstantFunction(value)
        }
    }

    boolean canEvaluate() { return true }

    Function apply(Function arg) {
        throw new GameError("You cannot apply() constant ${value} "+
                "(tried applying to ${arg})!")
    }

    /**
     * Valid range is 0 through 255 inclusive; for example, 255 passes while 256 and -1 fail.
     */
    boolean isValidSlotNumber() {
        if (value < 0) {
            return false
        } else if (value > 255) {
            return false
        } else {
            return true
        }
    }

    String toString() { return ((value == 0) ? "zero" : "const(${value})") }
}
