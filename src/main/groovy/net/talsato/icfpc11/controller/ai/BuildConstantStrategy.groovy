/*
 * Drives one of the current proponent's slots toward holding the constant `target`, one command
 * per call. It keeps no progress of its own: each call re-reads the slot's value from `game` and
 * lets `ConstantCommandPlanner` pick the next card from that value. Callers must check `complete`
 * before asking for a command, and `getStepsToComplete` estimates how many commands remain.
 */
package net.talsato.icfpc11.controller.ai

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.cards.ConstantFunction
import net.talsato.icfpc11.domain.cards.Function
import net.talsato.icfpc11.domain.cards.Identity
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command
import net.talsato.icfpc11.plan.ConstantCommandPlanner

final class BuildConstantStrategy implements Strategy {
    private final int slot
    private final int target
    private final Game game
    private final ConstantCommandPlanner constPlanner = new ConstantCommandPlanner()

    BuildConstantStrategy(Game game, int slot, int target) {
        this.slot = slot
        this.target = target
        this.game = game
    }

    Command getNextCommand() {
        // Calling this after completion throws, so callers must check `complete` first.
        if (complete) throw new IndexOutOfBoundsException("BuildConstant is complete or cant complete")

        Function current = game.currentProponent.getSlot(slot).value

        // An Identity slot applied to zero on the right becomes the constant 0, the planner's
        // starting point.
        if (current == Identity.IDENTITY) {
            return new Command(Application.RIGHT, slot, Card.zero)
        } else if (!(current instanceof ConstantFunction)) {
            // Any other non-constant value is hit with `put` on the left, and a later call expects
            // Identity and starts over from zero.
            return new Command(Application.LEFT, slot, Card.put)
        }

        Card nextCard = constPlanner.nextCardToObtainConstant(target, current.value)

        // A null card means the planner has no move from this value, so the slot is reset with
        // `put` the same way.
        if (nextCard == null) {
            return new Command(Application.LEFT, slot, Card.put)
        }

        new Command(Application.LEFT, slot, nextCard)
    }

    boolean isComplete() {
        // A dead slot counts as complete, since it can never reach `target`.
        if (!game.currentProponent.getSlot(slot).alive) {
            return true
        }

        if (game.currentProponent.getSlot(slot).value in ConstantFunction) {
            return game.currentProponent.getSlot(slot).value.value == target
        }
        false
    }

    int getStepsToComplete() {
        Function current = game.currentProponent.getSlot(slot).value

        // An existing constant is counted from its own value rather than from 0.
        if (current in ConstantFunction) {
            return constPlanner.stepsToReach(target, current.value)
        }

        // one extra step to turn the slot into zero first
        constPlanner.stepsToReach(target, 0) + 1
    }
}
