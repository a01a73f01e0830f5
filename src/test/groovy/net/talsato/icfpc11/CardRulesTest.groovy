/*
 * The card rules and their refusals, played through Controller.applyCommand on a fresh game.
 */
package net.talsato.icfpc11

import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.domain.Player
import net.talsato.icfpc11.domain.cards.ConstantFunction
import net.talsato.icfpc11.domain.cards.Identity
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.ArgumentParser
import net.talsato.icfpc11.parser.Command
import net.talsato.icfpc11.plan.ConstantPlanner
import org.junit.After
import org.junit.Before
import org.junit.Test

import static net.talsato.icfpc11.domain.cards.CardBuilder.*
import static org.junit.Assert.*

class CardRulesTest {

    Game game
    Controller controller

    @Before
    void freshGame() {
        game = Game.push(new Player('p0'), new Player('p1'))
        controller = new Controller(game)
    }

    @After
    void dropGame() {
        Game.pop()
    }

    void play(Application side, int slot, Card card) {
        controller.applyCommand(new Command(side, slot, card))
    }

    // brings the proponent's slot to the constant n through the planner's own path
    void build(int slot, int n) {
        play(Application.RIGHT, slot, Card.zero)
        ConstantPlanner.instance.findPath(n).tail().each {
            play(Application.LEFT, slot, it.obtainedBy == ConstantPlanner.Operation.DBL ? Card.dbl : Card.succ)
        }
        assertEquals(n, game.currentProponent.getSlot(slot).value.value)
    }

    @Test
    void sCombinatorAppliesTheFirstResultToTheSecond() {
        // S (K succ) dbl 3 = succ (dbl 3)
        assertEquals(7, S(K(succ), dbl, n(3)).value)

        // S succ dbl zero applies the constant succ(zero) and fails; the slot goes back to I
        game.currentProponent.getSlot(0).value = S(succ, dbl)
        play(Application.RIGHT, 0, Card.zero)
        assertTrue(controller.errorHappened)
        assertEquals(Identity.IDENTITY, game.currentProponent.getSlot(0).value)
    }

    @Test
    void reviveGivesADeadSlotOneVitalityAndLeavesALiveOneAlone() {
        game.currentProponent.getSlot(3).vitality = 0
        build(5, 3)
        play(Application.LEFT, 5, Card.revive)
        assertEquals(1, game.currentProponent.getSlot(3).vitality)
        assertEquals(Identity.IDENTITY, game.currentProponent.getSlot(5).value)

        build(5, 4)
        play(Application.LEFT, 5, Card.revive)
        assertEquals(10000, game.currentProponent.getSlot(4).vitality)
    }

    @Test
    void parserReadsBothSidesAndRefusesAnUnknownSideOrSlot() {
        assertEquals(Application.LEFT, Application.from('1'))
        assertEquals(Application.RIGHT, Application.from('2'))
        def parser = new ArgumentParser()
        [['3', 'zero', '0'], ['1', 'zero', '256'], ['2', '-1', 'zero']].each { line ->
            try {
                parser.parse(*line)
                fail("parsed $line")
            } catch (GameError expected) {
            }
        }
    }

    @Test
    void constantPathDoublesAndIncrementsFromZero() {
        def path = ConstantPlanner.instance.findPath(5)
        assertEquals([0, 1, 2, 4, 5], path*.value)
        assertEquals(['ZERO', 'SUCC', 'DBL', 'DBL', 'SUCC'], path*.obtainedBy*.name())
        assertEquals(16, ConstantPlanner.instance.findPath(255).size())
        assertEquals([0], ConstantPlanner.instance.findPath(0)*.value)
    }

    @Test
    void zombieOnADeadSlotRunsOnItsOwnersNextTurn() {
        Player owner = game.currentOpponent
        // zombie(zero, x) targets the opponent's slot 255, and x is S (K revive) (K 3)
        def x = S(K(Card.revive.asFunction()), K(n(3)))
        try {
            Card.zombie.asFunction().apply(zero).apply(x)
            fail('zombie on a live slot')
        } catch (GameError expected) {
        }
        owner.getSlot(255).vitality = 0
        owner.getSlot(3).vitality = 0
        Card.zombie.asFunction().apply(zero).apply(x)

        game.nextTurn()
        assertEquals(1, owner.getSlot(3).vitality)
        assertEquals('{0,I}', owner.getSlot(255).toString())
    }
}
