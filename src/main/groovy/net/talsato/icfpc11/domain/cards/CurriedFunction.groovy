/*
 * Gathers arguments one application at a time and, once argCount are present, hands the whole list
 * to func's evaluate method.
 */
package net.talsato.icfpc11.domain.cards

import net.talsato.icfpc11.domain.MultiArgFunction

class CurriedFunction extends Function {
    final int argCount
    final List<Function> args
    final MultiArgFunction func

    CurriedFunction(MultiArgFunction func, int argCount, List<Function> args) {
        this.argCount = argCount
        this.args = args
        this.func = func
    }

    Function apply(Function arg) {
        super.apply(arg)
        List newArgs = args + [arg]

        // With argCount 3, a call that already holds two args evaluates; a call holding fewer
        // returns a longer partial.
        if (args.size() == argCount - 1) {
            return func.evaluate(newArgs)
        } else {
            return new CurriedFunction(func, argCount, newArgs)
        }
    }

    String toString() {
        return "${func}[${args.size()}/${argCount}](${args.join(",")})"
    }
}
