/*
 * Drives the player over standard input and output, with one Game instance and one Controller
 * shared by all turns. If the opponent starts, its three-line move is parsed and applied first.
 * Then the loop endlessly applies and prints our move, then reads and applies the opponent's
 * reply.
 */
package net.talsato.icfpc11.player

import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.ArgumentCompiler
import net.talsato.icfpc11.parser.ArgumentParser
import net.talsato.icfpc11.parser.Command

class Main {

    static void main(String... args) {

        // the opponent moves first when the argument is "1"
        boolean hisTurn = (args[0] <=> "1") == 0

        def game = Game.instance

        def controller = new Controller()

        def parser = new ArgumentParser()
        def compiler = new ArgumentCompiler()

        def input = new InputStreamReader(System.in)
        def output = System.out

        if (hisTurn) {
            Command command = parser.parse(
                    input.readLine(),
                    input.readLine(),
                    input.readLine()
            )
            controller.hisTurn(game, command)
        }

        while (true) {
            // Every turn plays the same move: left application of the zero card to slot 0.
            def myturn = new Command(Application.LEFT, 0, Card.zero)
            controller.myTurn(game, myturn)

            output.print(compiler.compile(myturn))
            // Flushing before the blocking reads below sends the move out instead of leaving it
            // buffered.
            output.flush()

            Command command = parser.parse(
                    input.readLine(),
                    input.readLine(),
                    input.readLine()
            )

            controller.hisTurn(game, command)
        }

    }
}
