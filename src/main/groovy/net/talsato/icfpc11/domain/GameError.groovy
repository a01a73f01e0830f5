/*
 * Checked exception whose only content is the message it passes to Exception.
 */
package net.talsato.icfpc11.domain

@Typed
class GameError extends Exception {
    GameError(String message) {
        super(message)
    }
}
