/*
 * Plays a fixed, scripted sequence of moves as a player that talks over standard input and output.
 * If the first argument is '1', it first reads the opponent's move and applies it. After that it
 * alternates: it takes the next scripted command, applies it to the shared Game instance through
 * the Controller, and prints it in compiled form. Then it reads the opponent's three-line reply
 * and applies that too. Both sides' moves pass through the same Controller and Game, so local
 * state follows the whole match.
 */
package net.talsato.icfpc11.player

import net.talsato.icfpc11.parser.Command
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.ArgumentParser
import net.talsato.icfpc11.parser.ArgumentCompiler

class Bot45 {
    /**
     * Scripted moves are played in order, one per turn, and each Command pairs an application
     * side, a slot number and a card. The 54 entries work on slots 0, 177, 211 and 1. The final
     * three act on slot 1 and form the loop repeated once the script runs out.
     */
    private static List<Command> commands = [
        new Command(Application.RIGHT, 0, Card.zero),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.RIGHT, 177, Card.zero),
        new Command(Application.LEFT, 177, Card.succ),
        new Command(Application.LEFT, 177, Card.attack),
        new Command(Application.LEFT, 177, Card.K),
        new Command(Application.LEFT, 177, Card.S),
        new Command(Application.RIGHT, 177, Card.get),
        new Command(Application.RIGHT, 177, Card.zero),
        new Command(Application.LEFT, 177, Card.K),
        new Command(Application.LEFT, 177, Card.S),
        new Command(Application.RIGHT, 177, Card.get),
        new Command(Application.RIGHT, 211, Card.zero),
        new Command(Application.LEFT, 211, Card.succ),
        new Command(Application.LEFT, 211, Card.succ),
        new Command(Application.LEFT, 211, Card.help),
        new Command(Application.LEFT, 211, Card.K),
        new Command(Application.LEFT, 211, Card.S),
        new Command(Application.RIGHT, 211, Card.succ),
        new Command(Application.RIGHT, 211, Card.zero),
        new Command(Application.LEFT, 211, Card.K),
        new Command(Application.LEFT, 211, Card.S),
        new Command(Application.RIGHT, 211, Card.get),
        new Command(Application.RIGHT, 1, Card.zero),
        new Command(Application.LEFT, 1, Card.get),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.RIGHT, 211, Card.zero),
        new Command(Application.LEFT, 0, Card.dbl),
        new Command(Application.RIGHT, 177, Card.zero),
        new Command(Application.RIGHT, 0, Card.zero),
        new Command(Application.LEFT, 0, Card.succ),
        new Command(Application.LEFT, 0, Card.get),
        new Command(Application.LEFT, 1, Card.dec),
        new Command(Application.RIGHT, 1, Card.zero),
        new Command(Application.LEFT, 1, Card.get),
        new Command(Application.LEFT, 1, Card.dec),
    ]

    public static void main(String... args) {
        // Argument '1' means the opponent moves first, and any other value means this bot starts.
        // With no argument, args[0] throws before any move is made.
        boolean hisTurn = args[0] == '1'
        def game = Game.instance
        def controller = new Controller()
        def parser = new ArgumentParser()
        def compiler = new ArgumentCompiler()
        def input = new InputStreamReader(System.in)
        def output = System.out

        if (hisTurn) {
            // Each opponent move arrives as three lines, which are read in order and handed to the
            // parser together.
            Command command = parser.parse(input.readLine(), input.readLine(), input.readLine())
            controller.hisTurn(game, command)
        }

        int i = 0
        while (true) {
            def myturn = commands[i]
            ++i
            // once the list is exhausted, keep repeating its last three commands
            if (i >= commands.size()) {
                // Playing index 53, the last, makes i 54. It drops to 51, so the following turns
                // replay indices 51, 52 and 53 on slot 1 without end.
                i -= 3
            }
            // Our own move goes into the game before the reply is read, so local state has both
            // moves in the order they were played.
            controller.myTurn(game, myturn)
            output.print(compiler.compile(myturn))
            // Flushing sends the move out before this loop blocks on readLine. Without it the
            // opponent could wait on buffered output while this side waits for its reply.
            output.flush()

            // The loop never breaks, so it ends only when something throws or the process is
            // stopped.
            Command command = parser.parse(input.readLine(), input.readLine(), input.readLine())
            controller.hisTurn(game, command)
        }
    }
}
