/*
 * The parser and compiler, the planners and the strategies, each played through
 * Controller.applyCommand on a fresh game as the AI player plays them.
 */
package net.talsato.icfpc11

import net.talsato.icfpc11.controller.ai.BuildConstantStrategy
import net.talsato.icfpc11.controller.ai.DecWeaklingStrategy
import net.talsato.icfpc11.controller.ai.HitZeroAgainStrategy
import net.talsato.icfpc11.controller.ai.ReviveStrategy
import net.talsato.icfpc11.controller.ai.Strategy
import net.talsato.icfpc11.controller.ai.UberpushkaStrategy
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.ArgumentCompiler
import net.talsato.icfpc11.parser.ArgumentParser
import net.talsato.icfpc11.plan.FunctionTreeBuilder as Tree
import net.talsato.icfpc11.plan.MovePlanner
import org.junit.Test

import static net.talsato.icfpc11.domain.cards.CardBuilder.*
import static org.junit.Assert.*

class LibraryJobsTest extends FreshGameTest {

    // plays each command for this side, the other side passing, until the strategy is complete
    int playOut(Strategy strategy) {
        // Each pass plays one command, then two nextTurn calls go through the opponent's turn and
        // back, so every command starts a fresh turn. The 500 cap stops a strategy that never
        // completes, and the return value is the number of commands played.
        int moves = 0
        while (!strategy.complete) {
            controller.applyCommand(strategy.nextCommand)
            assertFalse(controller.errorHappened)
            game.nextTurn()
            game.nextTurn()
            assertTrue(++moves < 500)
        }
        moves
    }

    @Test
    void parsedCommandsCompileBackToTheSameLines() {
        def parser = new ArgumentParser()
        def compiler = new ArgumentCompiler()
        // Side 1 writes the card before the slot and side 2 the slot before the card, and compile
        // keeps that order.
        assertEquals('1\nattack\n7\n', compiler.compile(parser.parse('1', 'attack', '7')).toString())
        assertEquals('2\n255\nzero\n', compiler.compile(parser.parse('2', '255', 'zero')).toString())
    }

    @Test
    void plannedTreeBuildsItsFunctionInOneSlot() {
        // Every planned command works in slot 7. Played in order, they leave the partial
        // help(zero, 1) there, compared by toString.
        def commands = new MovePlanner(7).plan(Tree.help(Tree.zero, Tree.succ(Tree.zero)))
        assertEquals([7], commands*.slotNumber.unique())
        commands.each {
            controller.applyCommand(it)
            assertFalse(controller.errorHappened)
        }
        assertEquals(help(zero, n(1)).toString(), me.getSlot(7).value.toString())
    }

    @Test
    void buildConstantBringsASlotToItsTarget() {
        // 7 is not on 100's path 0, 1, 2, 3, 6, 12, 24, 25, 50, 100, hence the put first.
        // stepsToComplete, read before playing, must equal the moves playOut counts.
        me.getSlot(3).value = n(7)
        def strategy = new BuildConstantStrategy(game, 3, 100)
        // 7 is off the path to 100, so the slot is cleared with put first
        assertEquals(Application.LEFT, strategy.nextCommand.application)
        assertEquals('put', strategy.nextCommand.card.name())
        assertEquals(strategy.stepsToComplete, playOut(strategy))
        assertEquals(100, me.getSlot(3).value.value)
    }

    @Test
    void reviveStrategyRevivesADeadSlot() {
        me.getSlot(2).vitality = 0
        playOut(new ReviveStrategy(game, 2, 20))
        assertEquals(1, me.getSlot(2).vitality)
    }

    @Test
    void decWeaklingDecrementsAWeakOpponentSlotUntilItDies() {
        // Slot 5 at 2 is the weakest, so findWeakling picks it. His slot 250 staying at 10000
        // shows the mirrored slot number was used the right way round.
        him.getSlot(5).vitality = 2
        assertEquals(5, DecWeaklingStrategy.findWeakling(game))
        playOut(new DecWeaklingStrategy(game, 5, 20))
        assertEquals(0, him.getSlot(5).vitality)
        assertEquals(10000, him.getSlot(250).vitality)
    }

    @Test
    void hitZeroAgainAttacksOpponentSlotZeroFromTheDonorSlot() {
        // Slot 200 pays 8160, leaving 1840, and the opponent's slot 0 loses 9/10 of that, 7344,
        // leaving 2656.
        playOut(new HitZeroAgainStrategy(200))
        assertEquals(10000 - 8160, me.getSlot(200).vitality)
        assertEquals(10000 - 8160 * 9 / 10 as int, him.getSlot(0).vitality)
    }

    @Test
    void uberpushkaPutsAZombieOnADeadOpponentSlotZero() {
        // Every command runs in this one turn, without nextTurn. Afterwards my slot 255 holds 9,
        // his slot 0 sits at -1, and it holds the very value of my slot 2.
        me.getSlot(0).value = n(255)
        him.getSlot(0).vitality = 0
        def strategy = new UberpushkaStrategy(game, 9)
        while (!strategy.complete)
            controller.applyCommand(strategy.nextCommand)
        assertFalse(controller.errorHappened)
        assertEquals(9, me.getSlot(255).value.value)
        assertEquals(-1, him.getSlot(0).vitality)
        assertEquals(me.getSlot(2).value, him.getSlot(0).value)
    }

    @Test
    void cardBuilderOverloadsEvaluate() {
        // K 3 zero drops zero and gives const(3). A fully applied attack or help returns I. attack
        // 100 costs slot 1 100 and takes 90 from his slot 255, and help 100 costs 100 more and
        // gives slot 2 110.
        assertEquals('const(3)', K(n(3), zero).toString())
        assertSame(I, attack(n(1), zero, n(100)))
        assertEquals(10000 - 100, me.getSlot(1).vitality)
        assertEquals(10000 - 90, him.getSlot(255).vitality)
        assertSame(I, help(n(1), n(2), n(100)))
        assertEquals(10000 - 200, me.getSlot(1).vitality)
        assertEquals(10000 + 110, me.getSlot(2).vitality)
    }
}
