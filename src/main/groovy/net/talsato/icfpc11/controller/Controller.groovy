/*
 * Runs turns until the game ends or the current player gives no command. Each turn it gets a
 * command from the proponent, applies it to one of that player's slots, then passes it to the
 * opponent. It can also echo the command, and then advances the turn. errorHappened reports
 * whether the most recent application failed.
 */
package net.talsato.icfpc11.controller

import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.domain.Slot
import net.talsato.icfpc11.domain.cards.Function
import net.talsato.icfpc11.domain.cards.Identity
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.ArgumentCompiler
import net.talsato.icfpc11.parser.Command

final class Controller {

    private Game game
    private final ArgumentCompiler compiler = new ArgumentCompiler()
    boolean errorHappened = false

    public Controller(Game game) {
        this.game = game
    }

    /**
     * Plays on the current game instance.
     */
    public Controller() {
        this(Game.instance)
    }

    /**
     * Applies our own move to the current proponent, then passes the turn.
     */
    void myTurn(Game game, Command command) {
        applyCommand(command)
        game.nextTurn()
    }

    /**
     * The opponent's move is applied the same way, since by then the opponent is the proponent.
     */
    void hisTurn(Game game, Command command) {
        myTurn(game, command)
    }

    void go(boolean printMoves){

        while (!game.isEnded()) {
            Command c = game.getCurrentProponent().getNextCommand()

            // A null command stops the loop without calling nextTurn.
            if (c == null)
                break

            applyCommand(c)

            // Called before nextTurn, so the opponent is still the player who did not make this
            // move.
            game.getCurrentOpponent().respondCommand(c)

            if (printMoves)
                System.out.print compiler.compile(c)

            game.nextTurn()
        }
    }

    void applyCommand(Command command){

        // Cleared on each call, so the flag describes only this command.
        this.errorHappened = false

        Slot slot = game.getCurrentProponent().getSlot(command.slotNumber)

        try{

            // LEFT applies the card to the slot's value, card(slot); otherwise the slot's value is
            // applied to the card, slot(card).
            Function result = (command.application == Application.LEFT) ?

                command.card.asFunction().apply(slot.value):
                slot.value.apply(command.card.asFunction())

            slot.value = result

        }catch(GameError error){

            // A failed application resets the slot to the identity function
            errorHappened = true

            slot.value = Identity.IDENTITY
        }
    }

    /**
     * Runs the game without echoing moves.
     */
    void go(){

        go(false)
    }
}
