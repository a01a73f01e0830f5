/*
 * Prints every card paired with each slot 0 to 255, three lines per pair, for app values 1 and 2.
 */
package net.talsato.icfpc11

import net.talsato.icfpc11.domain.Card

class EveryInput {

    public static void main(String... args) {
        [1, 2].each { app ->
            Card.values().each { card ->
                (0..255).each { slot ->
                    println(app)
                    // App 1 prints the card then the slot, and app 2 prints the slot then the
                    // card.
                    println(app == 1 ? card : slot)
                    println(app == 2 ? card : slot)
                }
            }
        }
    }
}
