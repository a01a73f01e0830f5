/*
 * Plays moves read from a text stream and prints moves it is told about to standard output.
 * getNextCommand reads three lines per move and passes them to the parser. respondCommand turns a
 * command back into text with the compiler. End of input and any exception both yield a null
 * command.
 */
package net.talsato.icfpc11.controller

import net.talsato.icfpc11.domain.Player
import net.talsato.icfpc11.parser.ArgumentCompiler
import net.talsato.icfpc11.parser.ArgumentParser
import net.talsato.icfpc11.parser.Command

final class ConsolePlayer extends Player {

    private final ArgumentParser parser = new ArgumentParser()
    private final BufferedReader input
    private final PrintStream output
    private final ArgumentCompiler compiler = new ArgumentCompiler()

    ConsolePlayer(String name) {

        this(name, System.in)
    }

    /**
     * Output always goes to System.out whatever stream is given; the reader is kept in a field so
     * buffered lines survive between calls.
     */
    ConsolePlayer(String name, InputStream stream) {

        super(name)

        output = System.out

        input = new BufferedReader(new InputStreamReader(stream))
    }

    @Override
    Command getNextCommand() {

        // A command takes three lines; a missing line or a parse failure yields no command
        try {
            final String first = input.readLine()

            if (first == null)
                return null

            final String second = input.readLine()

            if (second == null)
                return null

            final String third = input.readLine()

            if (third == null)
                return null

            return parser.parse(first, second, third)
        } catch (Exception e) {
            return null
        }
    }

    @Override
    void respondCommand(Command response) {

        output.print compiler.compile(response)
        // Flushing pushes the printed move out at once instead of leaving it in the buffer.
        output.flush()
    }
}
