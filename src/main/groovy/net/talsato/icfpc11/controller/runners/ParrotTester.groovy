/*
 * Replays a generated command sequence so that each move is applied twice in successive turns,
 * once for the console player and once as a parrot copy, then prints both players' slots for
 * comparison.
 */
package net.talsato.icfpc11.controller.runners

import net.talsato.icfpc11.controller.AiPlayer
import net.talsato.icfpc11.controller.ConsolePlayer
import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.controller.ai.StaticStrategy
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Player
import net.talsato.icfpc11.parser.Command

public class ParrotTester {

    static List<Command> commands = StaticStrategy.COMMANDO42

    public static void main(String... args) {

        ConsolePlayer me = new ConsolePlayer('me')

        AiPlayer ai = new AiPlayer('ai')
        // The range 0..100 is inclusive, so 101 commands are drawn from the AI, replacing the
        // static list.
        commands = (0..100).collect{
            ai.nextCommand
        }
        def game = Game.push(me, new Player('durko'))
        def controller = new Controller(game)

        commands.each{
            controller.applyCommand(it)
            me.respondCommand(it)
            // Each command spans two turns, so the loop advances the game 202 turns in total.
            game.nextTurn()
            // parrot
            controller.applyCommand(it)
            me.respondCommand(it)
            game.nextTurn()
            null
        }

        println 'Player 0'
        println me.slotsToString()

        println "player 1 (parrot)"

        println game.player1.slotsToString()
    }
}
