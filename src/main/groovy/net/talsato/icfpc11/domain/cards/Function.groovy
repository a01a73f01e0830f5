/*
 * Base type for every card value. Subclasses override apply, call super first so the shared Game
 * counter records each application, and return a new Function. Only constant subclasses are
 * expected to supply value, since the base getter throws GameError. Equality and hashing depend
 * only on toString, so two cards that print the same compare equal.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError

/**
 * Represents function {@link #apply(Function)} card
 */
abstract class Function {

    int getValue() {throw new GameError("Can't access .value on a non-constant function: $this!")}

    /**
     * Tells if function can be evaluated. It means {@link #apply(Function)} returns something different than plain
     * application of one function to another, which would end with some {@link Function} instance.
     * @return true if function can be evaluated
     */
    boolean canEvaluate() { return false }

    /**
     * Returns result of applying argument function. By default increments application counter in Game
     * per each call. If overriden, should call overridden method.
     * @param arg function to apply to this one
     * @return result of application
     * @throws GameError if something goes wrong {@link net.talsato.icfpc11.domain.GameError} exception thrown
     */
    Function apply(Function arg) throws GameError {
        Game.instance.incApplications()
        // Subclasses call this only for its counting side effect, so the null result is not meant
        // to be used.
        return null
    }

    abstract String toString()
    /**
     * Lets Groovy invoke a card with call syntax such as f(x). The call goes through apply, so the
     * counter still increments.
     */
    Function call(Function argument){return apply(argument)}

    int hashCode() { return toString().hashCode() }

    boolean equals(Object that) {return that instanceof Function && toString() == that.toString()}
}
