/*
 * Replays a fixed list of commands in a cycle, handing out one per call and wrapping back to the
 * first after the last, so it never finishes.
 */
package net.talsato.icfpc11.controller.ai

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command

class DumbLoopStrategy implements Strategy {
  private final List<Command> commands
  private int index

  public static final List<Command> DEC_AFTER_COMMANDO45 = [new Command(Application.RIGHT, 7, Card.zero),
                                                            new Command(Application.LEFT, 7, Card.get),
                                                            new Command(Application.LEFT, 7, Card.dec)]

  DumbLoopStrategy(List<Command> commands)
  {
    this.commands = commands
    // An empty list is rejected because getNextCommand would index into it.
    if (commands.size() == 0)
      throw new IllegalArgumentException("zero-length loop strategy")
    index = 0
  }

  Command getNextCommand()
  {
    Command res = commands[index]
    // Wraps to zero after the last element; with three commands the index runs 0, 1, 2, 0.
    index++
    if (index >= commands.size())
      index = 0
    return res
  }

  boolean isComplete()
  {
    return false
  }
}
