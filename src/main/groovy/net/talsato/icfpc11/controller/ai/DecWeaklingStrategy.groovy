/*
 * Weakens an opponent slot whose vitality is 1 or 2 by building that slot's mirrored index as a
 * constant in a proponent slot and then applying `dec` to it. Building the constant is delegated to
 * a `BuildConstantStrategy` targeting 255 - `targetSlot`, and `dec` is issued only once the address
 * slot holds that index. Completion reads the opponent through `Game.instance`, while commands read the
 * passed `game`.
 */
package net.talsato.icfpc11.controller.ai

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Slot
import net.talsato.icfpc11.domain.cards.ConstantFunction
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command

final class DecWeaklingStrategy implements Strategy {
    private final int targetSlot
    private final int slotForAddress
    private final Game game
    private BuildConstantStrategy buildConstantStrategy

    DecWeaklingStrategy(Game game, int targetSlot, int slotForAddress) {
        this.game = game
        this.targetSlot = targetSlot
        this.slotForAddress = slotForAddress

        // The address slot is built up to hold 255 - `targetSlot`, since `dec` mirrors its
        // argument onto the opponent's slots.
        buildConstantStrategy = new BuildConstantStrategy(game, slotForAddress, 255 - targetSlot)
    }

    Command getNextCommand() {
        if (complete) {
            throw new IndexOutOfBoundsException("Revival is complete or cant complete")
        }
        // For example, with `targetSlot` 5, once the address slot holds the constant 250 each call
        // applies `dec` on the left.
        if (game.currentProponent.getSlot(slotForAddress).value == ConstantFunction.valueOf(255 - targetSlot)) {
            return new Command(Application.LEFT, slotForAddress, Card.dec)
        } else {
            return commandToObtainConstant(targetSlot)
        }
    }

    private Command commandToObtainConstant(int targetSlot) {
        buildConstantStrategy.nextCommand
    }

    boolean isComplete() {
        // The work stays open only while the opponent slot's vitality is 1 or 2, and it ends early
        // if the address slot dies.
        if (Game.instance.currentOpponent.getSlot(targetSlot).vitality > 0 && Game.instance.currentOpponent.getSlot(targetSlot).vitality <= 2) {
            return !game.currentProponent.getSlot(slotForAddress).alive
        }
        true
    }

    // index of the first opponent slot whose vitality is 1 or 2
    static int findWeakling(Game game) {
        // `findIndexOf` returns -1 when no opponent slot is that weak.
        game.currentOpponent.slots.findIndexOf { Slot it -> it.vitality in [1, 2] }
    }
}
