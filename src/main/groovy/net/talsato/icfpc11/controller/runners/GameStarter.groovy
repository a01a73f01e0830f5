/*
 * Pits an AI player against a console player and runs one controller until its go call returns
 * normally.
 */
package net.talsato.icfpc11.controller.runners

import net.talsato.icfpc11.controller.AiPlayer
import net.talsato.icfpc11.controller.ConsolePlayer
import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.domain.Game

class GameStarter {

    static void main(String... args) {
        // Only an exact '1' first argument makes the AI Player 1; otherwise it is Player 0.
        boolean hisTurn = args.length > 0 && args[0] == '1'
        AiPlayer me = new AiPlayer(hisTurn ? 'Player 1' : 'Player 0')
        ConsolePlayer other = new ConsolePlayer(hisTurn ? 'Player 0' : 'Player 1')

        def game = hisTurn
                ? Game.push(other, me)
                : Game.push(me, other)

        def controller = new Controller(game)
        // The same controller is retried; other exceptions escape main.
        for (; ;) {
            try {
                controller.go()
                return
            } catch (NullPointerException ignored) {
                // a NullPointerException restarts the controller loop
            }
        }
    }

}
