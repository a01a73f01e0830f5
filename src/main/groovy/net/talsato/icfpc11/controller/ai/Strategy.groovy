/*
 * Contract for a source of commands: ask isComplete, then take the next command.
 */
package net.talsato.icfpc11.controller.ai

import net.talsato.icfpc11.parser.Command

interface Strategy {
    Command getNextCommand()
    boolean isComplete()
}
