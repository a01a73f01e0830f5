/*
 * Applying the identity card runs the base Function apply step, then returns the argument
 * unchanged.
 */
package net.talsato.icfpc11.domain.cards

class Identity extends Function {

    static Function IDENTITY = new Identity()

    @Override
    Function apply(Function arg) {
        super.apply(arg)
        return arg
    }

    @Override
    String toString() {
        'I'
    }
}
