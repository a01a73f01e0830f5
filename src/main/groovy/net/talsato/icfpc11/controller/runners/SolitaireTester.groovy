/*
 * Replays the fixed StaticStrategy command list in a game between a console player and a dummy
 * opponent, then prints the console player's slots.
 */
package net.talsato.icfpc11.controller.runners

import groovypp.util.Iterations
import net.talsato.icfpc11.controller.ConsolePlayer
import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.controller.ai.StaticStrategy
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Player
import net.talsato.icfpc11.parser.Command

@Typed
class SolitaireTester {
    static List<Command> commands = StaticStrategy.COMMANDO42

    static void main (String... args) {
        commands = StaticStrategy.COMMANDO42

        ConsolePlayer player = new ConsolePlayer("me")
        def game = Game.push(player, new Player("dummy"))
        def controller = new Controller(game)

        // Commands run in list order; the Controller applies each one first, then the console
        // player responds to that same command.
        Iterations.each(commands) { Command it -> controller.applyCommand(it); player.respondCommand (it) }

        println "Player 0"
        println player.slotsToString()
    }
}
