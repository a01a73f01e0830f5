/*
 * The put card passes its argument to the base apply, then always returns the identity function.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.Card

public class Put extends Function {

	@Override
	public Function apply(Function arg) {
		super.apply(arg)
		return Identity.IDENTITY
	}

	@Override
	public String toString() {
		return Card.put.name()
	}
}
