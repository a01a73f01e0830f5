/*
 * The side of an application: LEFT applies the card to the slot, RIGHT the slot to the card. The
 * protocol writes LEFT as 1 and RIGHT as 2.
 */
package net.talsato.icfpc11.parser

import net.talsato.icfpc11.domain.GameError

enum Application {
    LEFT, RIGHT

    static Application from(String side) {
        switch (side) {
            case '1': return LEFT
            case '2': return RIGHT
            default: throw new GameError("Invalid application side ${side}")
        }
    }
}
