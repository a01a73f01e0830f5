/*
 * One test for each program's main, run in this process with System.in and System.out set for the
 * call. Every game a main pushes is popped again afterwards.
 */
package net.talsato.icfpc11

import net.talsato.icfpc11.controller.runners.AiVsRevivalTester
import net.talsato.icfpc11.controller.runners.GameStarter
import net.talsato.icfpc11.controller.runners.GoldfishTester
import net.talsato.icfpc11.controller.runners.ParrotTester
import net.talsato.icfpc11.controller.runners.SolitaireTester
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.player.Bot45
import net.talsato.icfpc11.player.Main
import org.junit.Test

import static org.junit.Assert.*

class ProgramsTest {

    // runs main on a fresh game with the given stdin; gives the lines it printed and the last game
    static List run(String input, Closure main) {
        // The streams are saved and restored, and every game above the starting depth is popped in
        // finally. A main that throws or pushes more games therefore leaves later tests as they
        // were.
        def savedIn = System.in
        def savedOut = System.out
        def out = new ByteArrayOutputStream()
        int depth = Game.games.size()
        Game.push()
        System.in = new ByteArrayInputStream(input.bytes)
        // Autoflush makes each println reach the buffer before it is read back.
        System.out = new PrintStream(out, true)
        try {
            main()
            // Game.instance is read before the finally pops, so it is the game left on top by
            // main.
            [out.toString().readLines(), Game.instance]
        } finally {
            System.in = savedIn
            System.out = savedOut
            while (Game.games.size() > depth) Game.pop()
        }
    }

    @Test
    void gameStarterAnswersEachOpponentMoveAndReturnsAtEndOfInput() {
        // The two input moves are player0's, zero into slot 0 and then succ on it, giving
        // const(1). The program answers each with a move of three lines and returns when input
        // runs out.
        def (lines, game) = run('2\n0\nzero\n1\nsucc\n0\n') { GameStarter.main('1') }
        assertEquals(['2', '2', 'zero', '1', 'attack', '2'], lines)
        assertEquals('const(1)', game.player0.getSlot(0).value.toString())
    }

    @Test
    void simplePlayersAnswerWithTheirFirstMoveAndStopAtEndOfInput() {
        // Each of Bot45 and Main reads the one input move and prints its first move. It must throw
        // GameError when the next read finds no input.
        [(Bot45): ['2', '0', 'zero'], (Main): ['1', 'zero', '0']].each { player, move ->
            def (lines, game) = run('2\n0\nzero\n') {
                try {
                    player.main('1')
                    fail("$player went on after the end of input")
                } catch (GameError expected) {
                }
            }
            assertEquals(move, lines)
            assertEquals(1, game.currentTurn)
        }
    }

    @Test
    void everyInputPrintsEachSideCardAndSlot() {
        def (lines) = run('') { EveryInput.main() }
        // 2 sides times 15 cards times 256 slots, three lines each, starting with side 1 and
        // ending with side 2, slot 255, zombie.
        assertEquals(2 * 15 * 256 * 3, lines.size())
        assertEquals(['1', 'zero', '0'], lines.take(3))
        assertEquals(['2', '255', 'zombie'], lines.takeRight(3))
    }

    @Test
    void aiVsRevivalPlaysToTheTurnLimitAndTheSaviorKeepsSlotZero() {
        def (lines, game) = run('') { AiVsRevivalTester.main() }
        assertEquals(100000, game.currentTurn)
        // The rusher's slots print before the savior's, and the line after the savior's header is
        // slot 0, still alive at turn 100000.
        def savior = lines.indexOf('savior (p1)')
        assertTrue(lines.indexOf('Rusher (p0)') < savior)
        assertTrue(lines[savior + 1].startsWith('0={'))
        assertTrue(game.player1.getSlot(0).alive)
    }

    @Test
    void goldfishTesterKillsTheGoldfishSlotZero() {
        def (lines) = run('') { GoldfishTester.main() }
        // The output ends with the goldfish's header and its slot 0, dead at 0 and holding I.
        assertEquals(['player 1 (goldfish)', '0={0,I}'], lines.takeRight(2))
    }

    @Test
    void parrotTesterLeavesBothPlayersWithTheSameSlotFour() {
        def (lines) = run('') { ParrotTester.main() }
        def parrot = lines.indexOf('player 1 (parrot)')
        // Both player listings, before and after the parrot header, show slot 4 at 10000 holding
        // const(8160).
        assertTrue(lines.take(parrot).contains('4={10000,const(8160)}'))
        assertTrue(lines.drop(parrot).contains('4={10000,const(8160)}'))
    }

    @Test
    void solitaireTesterBuildsConst255InSlotZero() {
        def (lines, game) = run('') { SolitaireTester.main() }
        // The fourth line from the end is player 0's header and the next is slot 0's line, which
        // holds const(255).
        assertEquals('Player 0', lines[-4])
        assertEquals('const(255)', game.player0.getSlot(0).value.toString())
        assertTrue(lines[-3].endsWith(',const(255)}'))
    }
}
