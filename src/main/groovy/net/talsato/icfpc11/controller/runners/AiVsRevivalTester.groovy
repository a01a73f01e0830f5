/*
 * Runs one match between two AI players and then prints each player's slots. The rusher follows
 * rushStrategy until it reports complete, then decStrategy. The savior keeps a ReviveStrategy in
 * save0Strategy while it is unfinished, builds a new one when slot 0 of the current proponent is
 * dead, and otherwise uses decStrategy.
 */
package net.talsato.icfpc11.controller.runners

import net.talsato.icfpc11.controller.AiPlayer
import net.talsato.icfpc11.controller.Controller
import net.talsato.icfpc11.controller.ai.ReviveStrategy
import net.talsato.icfpc11.controller.ai.Strategy
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Player
import net.talsato.icfpc11.domain.Slot
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command

/**
 * Wanna check if revival strategy works
 *
 */
class AiVsRevivalTester {

    private static final class DumbCommando extends AiPlayer {

        DumbCommando(String name) {
            super(name)
        }

        @Override
        Strategy getCurrentStrategy() {
            if (!rushStrategy.isComplete()) {
                return rushStrategy
            }

            return decStrategy
        }


    }

    private static final class Savior extends AiPlayer {

        Savior(String name) {
            super(name)
        }

        @Override
        Strategy getCurrentStrategy() {
            // A finished strategy is cleared so that a later death of slot 0 can start a fresh
            // revive.
            if (save0Strategy == null || save0Strategy.complete) {
                save0Strategy = null
            } else {
                return save0Strategy
            }

            // findIndexOf gives -1 when every slot is alive, which falls through to decStrategy.
            // Only the lowest dead slot is checked, so if slot 2 dies while slot 0 lives, nothing
            // is revived.
            int deadSlot = Game.instance.currentProponent.slots.findIndexOf { Slot slot -> !slot.alive }
            int safeSlot = findSafeSlot()

            switch (deadSlot) {
                case 0:
                    save0Strategy = new ReviveStrategy(Game.instance, deadSlot, safeSlot)
                    return save0Strategy
            }

            return decStrategy
        }

        /**
         * "I" if we're done with strategy :D
         */
        @Override
        Command getNextCommand() {
            if (currentStrategy.complete) {
                return new Command(Application.LEFT, 0, Card.I)
            } else {
                return currentStrategy.nextCommand
            }
        }
    }

    public static void main(String... args) {
        Player rusher = new DumbCommando("rusher")
        Player savior = new Savior("savior")
        def game = Game.push(rusher, savior)

        def controller = new Controller(game)

        controller.go(true)

        println "Rusher (p0)"
        println rusher.slotsToString()

        println "savior (p1)"
        println savior.slotsToString()

    }
}
