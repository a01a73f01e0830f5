/*
 * Turns three text tokens into a Command, reading card and slot in the same side-dependent order
 * the compiler writes them.
 */
package net.talsato.icfpc11.parser

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.GameError

class ArgumentParser {

    Command parse(String side, String second, String third) {
        
        Application application = Application.from(side)
        
        String cardString = null
        String slotString = null

        // For LEFT, the second token is the card; otherwise the two swap, so a right-side input
        // whose second token is 5 yields slot 5.
        if(application == Application.LEFT) {
            cardString = second
            slotString = third
        } else {
            cardString = third
            slotString = second
        }
        
        // Non-numeric slot text fails here in parseInt, before the range check.
        int slot = Integer.parseInt(slotString)
        
        if(!isSlotNumberValid(slot))
            throw new GameError("Invalid slot number ${slot}")

        Card card = Card.valueOf(cardString)

        new Command(application, slot, card)
    }

    /**
     * Accepts 0 through 255 inclusive, so -1 and 256 are rejected.
     */
    public boolean isSlotNumberValid(int slotNumber) {
        slotNumber >=0 && slotNumber <=255
    }

}
