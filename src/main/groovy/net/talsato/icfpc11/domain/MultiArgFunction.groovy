/*
 * Contract for evaluating a function on its complete argument list at once.
 */
package net.talsato.icfpc11.domain

import net.talsato.icfpc11.domain.cards.Function

interface MultiArgFunction {
    Function evaluate(List<Function> args)
}
