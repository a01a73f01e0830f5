/*
 * The fifteen cards, named exactly as the protocol writes them. asFunction gives the card's value
 * as a Function, ready to be applied to a slot's value or to take it as an argument.
 */
package net.talsato.icfpc11.domain

import net.talsato.icfpc11.domain.cards.Attack
import net.talsato.icfpc11.domain.cards.ConstantFunction
import net.talsato.icfpc11.domain.cards.Copy
import net.talsato.icfpc11.domain.cards.Dbl
import net.talsato.icfpc11.domain.cards.Dec
import net.talsato.icfpc11.domain.cards.Function
import net.talsato.icfpc11.domain.cards.Get
import net.talsato.icfpc11.domain.cards.Help
import net.talsato.icfpc11.domain.cards.Identity
import net.talsato.icfpc11.domain.cards.Inc
import net.talsato.icfpc11.domain.cards.KCombinator
import net.talsato.icfpc11.domain.cards.Put
import net.talsato.icfpc11.domain.cards.Revive
import net.talsato.icfpc11.domain.cards.SCombinator
import net.talsato.icfpc11.domain.cards.Succ
import net.talsato.icfpc11.domain.cards.Zombie

enum Card {
    zero, I, succ, dbl, get, put, S, K, inc, dec, attack, help, copy, revive, zombie

    Function asFunction() {
        switch (this) {
            case zero: return ConstantFunction.ZERO
            case I: return Identity.IDENTITY
            case succ: return new Succ()
            case dbl: return new Dbl()
            case get: return new Get()
            case put: return new Put()
            case S: return new SCombinator()
            case K: return new KCombinator()
            case inc: return new Inc()
            case dec: return new Dec()
            case attack: return new Attack()
            case help: return new Help()
            case copy: return new Copy()
            case revive: return new Revive()
            default: return new Zombie()
        }
    }
}
