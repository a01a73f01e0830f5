/*
 * Produces commands that revive one of the proponent's dead slots, using a second slot to hold an
 * address value. Each call reads the address slot: while it does not equal the target slot's
 * constant, the step comes from a BuildConstantStrategy; once it does, revive is applied to it.
 */
package net.talsato.icfpc11.controller.ai

import groovy.transform.CompileStatic
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.cards.ConstantFunction
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command

@CompileStatic
final class ReviveStrategy implements Strategy {

    private final Game game

    private final int slotToRevive

    final int slotForAddress

    private BuildConstantStrategy buildConstantStrategy

    ReviveStrategy(Game game, int slotToRevive, int slotForAddress) {
        this.game = game
        this.slotToRevive = slotToRevive
        this.slotForAddress = slotForAddress
        this.buildConstantStrategy = new BuildConstantStrategy(game, slotForAddress, slotToRevive)
    }

    @Override
    Command getNextCommand() {
        // Callers must check isComplete first, because asking for a command after completion
        // throws.
        if (complete)
          throw new IndexOutOfBoundsException("Revival is complete or cant complete")
        def addrSlotValue = game.currentProponent.getSlot(slotForAddress).value

        // Example: reviving slot 3 applies revive once the address slot equals
        // ConstantFunction.valueOf(3).
        if (addrSlotValue == ConstantFunction.valueOf(slotToRevive))
            return new Command(
                    Application.LEFT,
                    slotForAddress,
                    Card.revive
            )
        return commandToObtainConstant(slotToRevive)
    }

    private Command commandToObtainConstant(int slotToRevive) {
        return buildConstantStrategy.getNextCommand()
    }

    @Override
    boolean isComplete() {
        // Completion also covers the address slot dying, when revive can no longer be applied from
        // it.
        return game.currentProponent.getSlot(slotToRevive).alive || !game.currentProponent.getSlot(slotForAddress).alive
    }


}
