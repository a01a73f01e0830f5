/*
 * Holds one move as an immutable triple of application side, slot number and card, all set by the
 * constructor.
 */
package net.talsato.icfpc11.parser

import net.talsato.icfpc11.domain.Card

class Command {

    final Application application

    final int slotNumber

    final Card card

    Command(Application application, int slotNumber, Card card) {
        this.application = application
        this.slotNumber = slotNumber
        this.card = card
    }
}
