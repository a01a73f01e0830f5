/*
 * Evaluates a whole list of Function arguments into one Function.
 */
package net.talsato.icfpc11.domain.cards

import groovy.transform.CompileStatic

@CompileStatic
public interface MultiArgFunction {
    Function evaluate(List<Function> args)
}
