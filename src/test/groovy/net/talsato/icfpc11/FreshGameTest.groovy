/*
 * Base of the tests that play on a fresh game of their own: it is pushed before each test, with
 * a Controller on it, and popped after.
 */
package net.talsato.icfpc11

import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Player
import org.junit.After
import org.junit.Before

abstract class FreshGameTest {

    Game game
    Controller controller
    // the side that moves first, and the other
    Player me
    Player him

    @Before
    void freshGame() {
        game = Game.push(new Player('p0'), new Player('p1'))
        controller = new Controller(game)
        me = game.currentProponent
        him = game.currentOpponent
    }

    @After
    void dropGame() {
        Game.pop()
    }
}
