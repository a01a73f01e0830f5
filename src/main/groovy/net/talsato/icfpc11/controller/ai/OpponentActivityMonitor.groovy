/*
 * Keeps a list of 256 counters, all starting at zero, beside handlers for opponent commands and
 * for being hit.
 */
package net.talsato.icfpc11.controller.ai

import groovy.transform.CompileStatic
import net.talsato.icfpc11.parser.Command

@CompileStatic
final class OpponentActivityMonitor {
    private final List<Integer> cellHeat = (0..255).collect {0}

    void commandIssued(Command c) {

    }

    void weAreHit() {

    }
}
