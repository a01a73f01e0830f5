/*
 * Models a game participant that holds 256 slots, indexed 0 to 255, with range-checked access. A
 * player is dead once no slot is alive. The base getNextCommand throws and respondCommand does
 * nothing with its argument.
 */
package net.talsato.icfpc11.domain

import net.talsato.icfpc11.parser.Command
import net.talsato.icfpc11.domain.cards.Identity

class Player {
    final List<Slot> slots = (0..255).collect { new Slot() }
    final String name

    Player(String name) {
        this.name = name
    }

    boolean isValidSlotNumber(int i) {
        i >= 0 && i <= 255
    }

    Slot getSlot(int index) {
        if (!isValidSlotNumber(index))
            throw new GameError("Index is not a valid slot number: $index")

        slots[index]
    }

    Command getNextCommand() {
        throw new RuntimeException("Not implemented for abstract Player")
    }

    void respondCommand(Command response) {
    }

    final boolean isDead() {
        (slots.find {it.alive}) == null
    }

    /**
     * Lists only slots that differ from the initial identity value with vitality 10000, one
     * "index=slot" per line. If every slot is untouched, it returns an empty buffer.
     */
    String slotsToString() {
        def sb = new StringBuilder()

        slots.eachWithIndex {Slot slot, int i ->
            if (slot.value == Identity.IDENTITY && slot.vitality == 10000) {
              return // skip default slots which were not touched
            }
            sb << "$i=" << slot << '\n'
        }
        if (sb.length() > 0) {
            // delete last '\n'
            sb.deleteCharAt(sb.length() - 1)
        }
        return sb
    }
}
