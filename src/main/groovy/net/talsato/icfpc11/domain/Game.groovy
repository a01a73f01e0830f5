/*
 * Game state is kept as a static stack of Game instances. getInstance returns the top game, and
 * pushes a fresh one first if the stack is empty, so push and pop let a caller nest a temporary
 * game and then return to the earlier one. Within a game, nextTurn switches the proponent between
 * the two players and then runs the new proponent's zombie slots, while incApplications limits how
 * many applications happen in one turn.
 */
package net.talsato.icfpc11.domain

import net.talsato.icfpc11.controller.AiPlayer
import net.talsato.icfpc11.domain.cards.Identity

@Typed
final class Game {

    int currentTurn = 0

    private int nApplications = 0

    boolean nowZombieTime = false

    Player player0 = new Player("Player 0")
    Player player1 = new Player("Player 1")

    private Player currentPlayer

    // stack of games; the last one is the current instance
    private static List<Game> games = []

    private Game () {
        this(new Player("Player 0"), new Player("Player 1"))
        currentPlayer = player0
    }

    private Game (Player player0, Player player1) {
        this.player0 = player0
        this.player1 = player1
        currentPlayer = player0
    }

    static Game getInstance () {
        if (games.isEmpty()) push()
        games[-1]
    }

    static Game push (Player player0, Player player1) {
        games << new Game(player0, player1)
        games[-1]
    }

    static Game push () {
        games << new Game()
        games[-1]
    }

    static void pop () {
        games.remove(games.size() - 1)
    }

    /**
     * A game ends after 100000 full turns, or as soon as either player is dead.
     */
    boolean isEnded () { currentTurn >= 100000 || player0.dead || player1.dead }

    /**
     * The winner is the player with more alive slots, so 5 against 3 gives player0; equal counts,
     * or a game that has not ended, give null.
     */
    Player getWinner () {
        if(!ended) return null

        int player0Alive = player0.slots.count { it.alive }
        int player1Alive = player1.slots.count { it.alive }

        if(player0Alive > player1Alive)
            player0
        else if (player0Alive < player1Alive)
            player1
        else null
    }

    boolean isDraw() {
        if(!ended) return false

        int player0Alive = player0.slots.count { it.alive }
        int player1Alive = player1.slots.count { it.alive }

        player0Alive == player1Alive
    }

    Player getCurrentProponent () { currentPlayer }

    Player getCurrentOpponent () {
        currentPlayer == player0 ? player1 : player0
    }

    boolean isMyPlayer() { currentPlayer instanceof AiPlayer }

    /**
     * currentTurn only grows when control returns to player0, so one turn covers a move by each
     * player.
     */
    void nextTurn() {
        if (currentTurn >= 100000) throw new RuntimeException("Turns ran out")

        nApplications = 0
        if(currentPlayer == player0)
            currentPlayer = player1
        else {
            currentPlayer = player0
            currentTurn++
        }
        zombieApocalypse()
    }

    // slots with vitality -1 are zombies: their value is applied to identity, then they are reset
    void zombieApocalypse () {
        // A GameError raised by a zombie is swallowed, so the remaining zombies still run and this
        // slot is still reset.
        currentPlayer.slots.findAll { it.vitality == -1 }.each {
            try {
                nowZombieTime = true
                it.value.apply(Identity.IDENTITY)
            }
            catch (GameError e) {
                //ignore
            }
            finally {
                nowZombieTime = false
            }
            it.vitality = 0
            it.value = Identity.IDENTITY
        }
    }

    void incApplications () throws GameError {
        // Up to 1000 applications are allowed per turn; the 1001st throws.
        nApplications++
        if (nApplications > 1000) throw new GameError("Too many applications this turn")
    }
}
