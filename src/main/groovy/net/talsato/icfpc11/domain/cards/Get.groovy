/*
 * Resolves a constant slot number to the value stored in that slot of the game's proponent,
 * raising GameError for a non-constant argument, an invalid slot number or a dead slot.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.domain.Slot

public class Get extends Function {

	Function apply(Function arg) {
		super.apply(arg)
		if (!(arg instanceof ConstantFunction))
			throw new GameError("Can't get() with a non-constant arg: $arg!")

		ConstantFunction constArg = arg as ConstantFunction

		if (!constArg.isValidSlotNumber())
			throw new GameError("Can't get() invalid slot number: $arg!")

		Slot slot = Game.instance.currentProponent.slots[constArg.value]

		if (!slot.isAlive())
			throw new GameError("Cant get() a dead slot ${constArg.value}!")

		// Groovy returns this last expression as the result.
		slot.value
	}

	String toString() { Card.get.name() }
}
