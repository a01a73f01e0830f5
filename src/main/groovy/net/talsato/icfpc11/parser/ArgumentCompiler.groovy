/*
 * Serialises a Command into newline-terminated lines: a side code, then card and slot, with their
 * order set by the side so the reader can tell which is which.
 */
package net.talsato.icfpc11.parser

class ArgumentCompiler {

    // Writes one value per line: the application (1 = left, 2 = right), then card and slot
    // in the order the application expects.
    String compile(Command arguments) {

        StringBuilder buf = new StringBuilder()

        if (arguments.application == Application.LEFT) {
            buf.append('1')
            buf.append('\n')
            buf.append(arguments.card.toString())
            buf.append('\n')
            buf.append(arguments.slotNumber)
            buf.append('\n')
        } else {
            // Any application other than LEFT takes this branch and is written as 2, with the slot
            // before the card.
            buf.append('2')
            buf.append('\n')
            buf.append(arguments.slotNumber)
            buf.append('\n')
            buf.append(arguments.card.toString())
            buf.append('\n')
        }
    }

}
