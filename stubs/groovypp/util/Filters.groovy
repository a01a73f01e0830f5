/*
 * Stand-in for Groovy++'s groovypp.util.Filters, which no registry serves: only the find that
 * AiPlayer calls.
 */
package groovypp.util

class Filters {

    // the first element for which the closure is true, else null
    static <T> T find(Iterable<T> self, Closure condition) {
        for (T element : self) {
            if (condition(element))
                return element
        }
        null
    }
}
