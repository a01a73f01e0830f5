/*
 * The card rules and their refusals, played through Controller.applyCommand on a fresh game.
 */
package net.talsato.icfpc11

import net.talsato.icfpc11.controller.AiPlayer
import net.talsato.icfpc11.controller.ai.DumbLoopStrategy
import net.talsato.icfpc11.controller.ai.HitZeroAgainStrategy
import net.talsato.icfpc11.controller.ai.ReviveStrategy
import net.talsato.icfpc11.controller.ai.StaticStrategy
import net.talsato.icfpc11.controller.ai.UberpushkaStrategy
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
import org.junit.Test

import static net.talsato.icfpc11.domain.cards.CardBuilder.*
import static org.junit.Assert.*

class CardRulesTest extends FreshGameTest {

    // Sends one command through the controller for the side to move. A failed command does not
    // throw here: the tests read it from controller.errorHappened afterwards.
    void play(Application side, int slot, Card card) {
        controller.applyCommand(new Command(side, slot, card))
    }

    // brings the proponent's slot to the constant n through the planner's own path
    void build(int slot, int n) {
        // Assumes the slot holds I, so right-applying it to zero leaves const(0). That matches the
        // ZERO step that starts every path, which is why tail() skips it.
        play(Application.RIGHT, slot, Card.zero)
        ConstantPlanner.instance.findPath(n).tail().each {
            // ZERO only ever comes first, so each later step is dbl or succ. For n = 3 the path is
            // 0 ZERO, 1 SUCC, 2 DBL, 3 SUCC, which gives the plays succ, dbl, succ.
            play(Application.LEFT, slot, it.obtainedBy == ConstantPlanner.Operation.DBL ? Card.dbl : Card.succ)
        }
        assertEquals(n, me.getSlot(slot).value.value)
    }

    // K succ drops its second argument, so the first check works out as succ(dbl 3) = succ(6) = 7.
    @Test
    void sCombinatorAppliesTheFirstResultToTheSecond() {
        // S (K succ) dbl 3 = succ (dbl 3)
        assertEquals(7, S(K(succ), dbl, n(3)).value)

        // S succ dbl zero applies the constant succ(zero) and fails; the slot goes back to I
        me.getSlot(0).value = S(succ, dbl)
        play(Application.RIGHT, 0, Card.zero)
        // The failed application leaves its trace on the controller's flag, not as an exception in
        // the test.
        assertTrue(controller.errorHappened)
        assertEquals(Identity.IDENTITY, me.getSlot(0).value)
    }

    @Test
    void reviveGivesADeadSlotOneVitalityAndLeavesALiveOneAlone() {
        // Slot 3 is killed so that revive has a dead target. Slot 5 then holds 3, which revive
        // reads as the slot number.
        me.getSlot(3).vitality = 0
        build(5, 3)
        play(Application.LEFT, 5, Card.revive)
        assertEquals(1, me.getSlot(3).vitality)
        assertEquals(Identity.IDENTITY, me.getSlot(5).value)

        // Slot 4 was never touched, so it keeps the fresh 10000 and revive must leave that as it
        // is.
        build(5, 4)
        play(Application.LEFT, 5, Card.revive)
        assertEquals(10000, me.getSlot(4).vitality)
    }

    @Test
    void parserReadsBothSidesAndRefusesAnUnknownSideOrSlot() {
        assertEquals(Application.LEFT, Application.from('1'))
        assertEquals(Application.RIGHT, Application.from('2'))
        def parser = new ArgumentParser()
        // Each line breaks one rule. Side 3 is neither 1 nor 2, 256 is past slot 255, and -1 is no
        // slot. The empty catch is the passing case.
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
        // 255 has eight one-bits: ZERO, a succ for the top bit, then a dbl and a succ for each of
        // the seven lower bits, 1 + 1 + 14 = 16 steps.
        assertEquals(16, ConstantPlanner.instance.findPath(255).size())
        // For 0, numberOfLeadingZeros gives 32, so the loop starts at bit -1 and never runs. Only
        // the ZERO step is left.
        assertEquals([0], ConstantPlanner.instance.findPath(0)*.value)
    }

    @Test
    void zombieOnADeadSlotRunsOnItsOwnersNextTurn() {
        // zombie(zero, x) targets the opponent's slot 255, and x is S (K revive) (K 3)
        def x = S(K(Card.revive.asFunction()), K(n(3)))
        // The opponent's slot 255 is still alive here, so zombie must refuse it.
        try {
            Card.zombie.asFunction().apply(zero).apply(x)
            fail('zombie on a live slot')
        } catch (GameError expected) {
        }
        // Killing slot 255 lets the zombie take it, and killing slot 3 gives the revive inside x
        // something to do.
        him.getSlot(255).vitality = 0
        him.getSlot(3).vitality = 0
        Card.zombie.asFunction().apply(zero).apply(x)

        // On the opponent's turn the zombie runs x. S (K revive) (K 3) applied to any argument
        // reduces to revive 3, reviving his slot 3. The zombie slot then ends dead, holding I.
        game.nextTurn()
        assertEquals(1, him.getSlot(3).vitality)
        assertEquals('{0,I}', him.getSlot(255).toString())
    }

    @Test
    void numberCardsSaturateAt65535() {
        assertEquals(65535, succ(n(65534)).value)
        assertEquals(65535, succ(n(65535)).value)
        assertEquals(200, dbl(n(100)).value)
        // dbl 32768 would be 65536, one past the cap, so it saturates to 65535.
        assertEquals(65535, dbl(n(32768)).value)
    }

    @Test
    void getRefusesADeadOrInvalidSlot() {
        build(9, 3)
        play(Application.LEFT, 9, Card.get)
        assertFalse(controller.errorHappened)
        assertEquals(Identity.IDENTITY, me.getSlot(9).value)

        // With slot 3 dead, get fails and slot 9 is reset to I. That is the same value as in the
        // live case, so only errorHappened tells the two apart.
        me.getSlot(3).vitality = 0
        build(9, 3)
        play(Application.LEFT, 9, Card.get)
        assertTrue(controller.errorHappened)
        assertEquals(Identity.IDENTITY, me.getSlot(9).value)

        [n(256), I].each {
            try {
                get(it)
                fail("get($it)")
            } catch (GameError expected) {
            }
        }
    }

    @Test
    void incAndDecStayWithinTheirBoundsAndDecIsMirrored() {
        inc(zero)
        assertEquals(10001, me.getSlot(0).vitality)
        // At 65535 inc adds nothing, and on the dead slot 1 it adds nothing either.
        me.getSlot(0).vitality = 65535
        me.getSlot(1).vitality = 0
        inc(zero)
        inc(n(1))
        assertEquals(65535, me.getSlot(0).vitality)
        assertEquals(0, me.getSlot(1).vitality)

        // dec hits the opponent's slot 255 - i: zero reaches slot 255 and 1 reaches slot 254, and
        // a dead slot stays at 0.
        dec(zero)
        assertEquals(9999, him.getSlot(255).vitality)
        him.getSlot(254).vitality = 0
        dec(n(1))
        assertEquals(0, him.getSlot(254).vitality)
    }

    @Test
    void attackAndHelpChargeTheirCostOrChangeNothing() {
        me.getSlot(1).vitality = 50
        // Both cards ask slot 1 to pay 51 out of its 50. Each must throw before any vitality
        // changes, as the three asserts after the loop check.
        [{ attack(n(1), zero, n(51)) }, { help(n(1), n(2), n(51)) }].each { card ->
            try {
                card()
                fail('paid more than the slot holds')
            } catch (GameError expected) {
            }
        }
        assertEquals(50, me.getSlot(1).vitality)
        assertEquals(10000, me.getSlot(2).vitality)
        assertEquals(10000, him.getSlot(255).vitality)

        // a dead target gains or loses nothing, but the payer still pays
        him.getSlot(255).vitality = 0
        // Slot 1 pays 10 for attack and 10 for help, 50 - 20 = 30, while the dead targets stay at
        // 0.
        attack(n(1), zero, n(10))
        me.getSlot(2).vitality = 0
        help(n(1), n(2), n(10))
        assertEquals(30, me.getSlot(1).vitality)
        assertEquals(0, him.getSlot(255).vitality)
        assertEquals(0, me.getSlot(2).vitality)

        // attack floors the target at 0 and help caps it at 65535
        him.getSlot(254).vitality = 5
        // attack 100 takes 90 from a target holding 5, leaving 0 rather than a negative value.
        // help 1000 adds 1100 to 65000, capped at 65535. Slot 3 pays 100 + 1000 = 1100.
        attack(n(3), n(1), n(100))
        me.getSlot(4).vitality = 65000
        help(n(3), n(4), n(1000))
        assertEquals(0, him.getSlot(254).vitality)
        assertEquals(65535, me.getSlot(4).vitality)
        assertEquals(10000 - 1100, me.getSlot(3).vitality)
    }

    @Test
    void copyReadsTheOpponentSlotUnmirrored() {
        him.getSlot(3).value = n(42)
        build(6, 3)
        // copy 3 reads the opponent's slot 3 itself, not slot 255 - 3 as attack and dec would.
        play(Application.LEFT, 6, Card.copy)
        assertEquals('const(42)', me.getSlot(6).value.toString())
    }

    @Test
    void aTurnAllowsAThousandApplications() {
        // The 1000 counted applications use up this turn, so the next command is refused.
        1000.times { game.incApplications() }
        play(Application.LEFT, 0, Card.I)
        assertTrue(controller.errorHappened)
        // Two nextTurn calls bring this side back with a fresh count, even though the other side's
        // turn also counted 1000 applications.
        game.nextTurn()
        1000.times { game.incApplications() }
        game.nextTurn()
        play(Application.LEFT, 0, Card.I)
        assertFalse(controller.errorHappened)
    }

    @Test
    void gameEndsWhenAPlayerDiesOrTurnsRunOut() {
        assertFalse(game.ended)
        assertNull(game.winner)
        assertFalse(game.draw)

        // With every player1 slot dead, player0 wins.
        game.player1.slots.each { it.vitality = 0 }
        assertTrue(game.ended)
        assertSame(game.player0, game.winner)
        assertFalse(game.draw)
        assertTrue(game.player1.dead)

        game.player1.slots.each { it.vitality = 1 }
        // At turn 100000 both sides still have live slots, so the game ends drawn with no winner,
        // and nextTurn refuses to go past the limit.
        game.currentTurn = 100000
        assertTrue(game.ended)
        assertNull(game.winner)
        assertTrue(game.draw)
        try {
            game.nextTurn()
            fail('a turn past the limit')
        } catch (RuntimeException expected) {
        }
    }

    @Test
    void aiPlayerPicksItsStrategyFromTheSlots() {
        def ai = new AiPlayer('ai')
        // This pushes a second game above the FreshGameTest one. The finally pops it so the fresh
        // game is back on top for dropGame.
        Game.push(ai, new Player('other'))
        try {
            def mine = ai.slots
            def his = Game.instance.currentOpponent.slots
            assertSame(ai.rushStrategy, ai.currentStrategy)
            // a dead slot outside 0, 1, 2 and 4 waits for the rush
            mine[3].vitality = 0
            assertSame(ai.rushStrategy, ai.currentStrategy)
            mine[3].vitality = 1
            // A dead slot 4 switches the choice to ReviveStrategy, whose first command works in
            // slot 200.
            mine[4].vitality = 0
            assertTrue(ai.currentStrategy instanceof ReviveStrategy)
            assertEquals(200, ai.nextCommand.slotNumber)

            mine[4].vitality = 1
            // With the rush replaced by an empty StaticStrategy, the choice follows the opponent's
            // slot 0: HitZeroAgain at first, DumbLoop at vitality 10, and Uberpushka once it is
            // dead and his slot 9 is at 9000.
            ai.rushStrategy = new StaticStrategy([])
            assertTrue(ai.currentStrategy instanceof HitZeroAgainStrategy)
            his[0].vitality = 10
            assertTrue(ai.currentStrategy instanceof DumbLoopStrategy)
            his[0].vitality = 0
            his[9].vitality = 9000
            assertTrue(ai.currentStrategy instanceof UberpushkaStrategy)
        } finally {
            Game.pop()
        }
    }
}
