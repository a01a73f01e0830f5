/*
 * Holds one slot's state: a vitality starting at 10000 and a Function value starting as the
 * identity card.
 */
package net.talsato.icfpc11.domain

import groovy.transform.CompileStatic
import net.talsato.icfpc11.domain.cards.Function
import net.talsato.icfpc11.domain.cards.Identity

@CompileStatic
final class Slot {
    private int vitality = 10000

    Function value = Identity.IDENTITY

    int getVitality() {
        return vitality
    }

    // clamps the vitality to 0..65535
    void setVitality(int v) {
        if (v < 0) v = 0
        if (v > 65535) v = 65535
        vitality = v
    }

    boolean isAlive() {
        return vitality > 0
    }

    String toString() {
        return "{$vitality,$value}"
    }

    /**
     * Writes -1 directly, bypassing the setter's clamp, so isAlive is false until the setter is
     * used again.
     */
    void setVitalityToZombie() {
        vitality = -1
    }
}
