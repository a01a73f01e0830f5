/*
 * Stand-in for Groovy++'s groovypp.util.Iterations, which no registry serves: only the each that
 * SolitaireTester calls.
 */
package groovypp.util

class Iterations {

    // calls the closure on each element in order
    static <T> void each(Iterable<T> self, Closure action) {
        for (T element : self) {
            action(element)
        }
    }
}
