/*
 * Plays a scripted match between a console player and a goldfish opponent, then prints both
 * players' slots. An AI player produces every command for the console side up front. Each round
 * applies one AI command and then one goldfish command, and advances the turn after each.
 */
package net.talsato.icfpc11.controller.runners

import net.talsato.icfpc11.controller.AiPlayer
import net.talsato.icfpc11.controller.ConsolePlayer
import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.controller.ai.StaticStrategy
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Player
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command

class GoldfishTester {

    /**
     * Replaced in main before the loop reads it.
     */
    static List<Command> commands = StaticStrategy.COMMANDO42

    public static void main (String[] args) {
        ConsolePlayer player = new ConsolePlayer ('me')
        // the goldfish keeps applying put to slot 0 from the left
        Player goldfish = new Player ('goldfish') {
            Command getNextCommand() {
                return new Command(Application.LEFT, 0, Card.put)
            }
        }
        AiPlayer ai = new AiPlayer('ai')
        // The inclusive range 0..100 yields 101 commands, so 101 rounds of two turns run.
        commands = (0..100).collect { ai.getNextCommand() }

        def game = Game.push (player, goldfish)
        def controller = new Controller(game)
        commands.each {Command c ->
            controller.applyCommand(c)
            player.respondCommand(c)
            game.nextTurn()
            // Reassigning c only changes the closure's local; the list is unchanged.
            c = goldfish.getNextCommand()
            controller.applyCommand(c)
            player.respondCommand(c)
            game.nextTurn()
        }
        println 'Player 0'
        println player.slotsToString()
        println 'player 1 (goldfish)'
        println goldfish.slotsToString()

    }

}
