/*
 * Runs a fixed chain of sub-strategies, three constant builds and then a static command list
 * planned into slot 11, delegating each call to the first one not yet complete. The index is moved
 * past completed sub-strategies before and after every delegation, so isComplete only inspects the
 * last one. Before the first delegated command, slot 11 is reset with put until it holds the
 * identity.
 */
package net.talsato.icfpc11.controller.ai

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.cards.Identity
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command
import net.talsato.icfpc11.plan.MovePlanner

import static net.talsato.icfpc11.plan.FunctionTreeBuilder.*

final class HitZeroAgainStrategy implements Strategy {
  private static final int GUN_SLOT = 11

  private int currentStrategyIndex
  private boolean firstInvoke = true
  private final List<Strategy> strategies = new ArrayList<Strategy>()

  HitZeroAgainStrategy(int healthDonorSlot) {
    def reattack0Tree = S(K(attack(get(succ(zero)), get(zero))), K(get(dbl(dbl(succ(zero))))))
    MovePlanner planner = new MovePlanner(GUN_SLOT)
    List<Command> commands = planner.plan(reattack0Tree)
    // The planned commands are followed by one extra right application of zero to slot 11.
    commands.add(new Command(Application.RIGHT, GUN_SLOT, Card.zero))
    currentStrategyIndex = 0
    strategies << new BuildConstantStrategy(Game.getInstance(), 1, healthDonorSlot)
    strategies << new BuildConstantStrategy(Game.getInstance(), 4, 8192-32)
    strategies << new BuildConstantStrategy(Game.getInstance(), 0, 255)
    strategies << new StaticStrategy(commands)
    seekNextStrategy()
  }

  List<Integer> getUsedSlots() {
    ArrayList<Integer> list = new ArrayList<Integer>()
    list.add(0)
    list.add(1)
    list.add(4)
    list.add(GUN_SLOT)
    return list
  }

  @Override
  Command getNextCommand() {
    if (isComplete())
      throw new IndexOutOfBoundsException("cant invoke on completed strategy")
    seekNextStrategy()
    // reset the gun slot to identity before the first real command
    if (firstInvoke && Game.instance.currentProponent.getSlot(GUN_SLOT).value != Identity.IDENTITY)
        // firstInvoke stays true here, so put is returned on each call until slot 11 reads as
        // identity.
        return new Command(Application.LEFT, GUN_SLOT, Card.put)
    firstInvoke = false
    Command res = strategies[currentStrategyIndex].getNextCommand()
    seekNextStrategy()
    return res
  }

  private void seekNextStrategy() {
    // Past the end, Groovy list indexing yields null, so the safe navigation makes the test false
    // and the loop stops there.
    while ((strategies[currentStrategyIndex]?.complete)
        && currentStrategyIndex < strategies.size())
      currentStrategyIndex++
  }

  @Override
  boolean isComplete() {
    if (currentStrategyIndex >= strategies.size())
      return true
    // Earlier sub-strategies cannot be complete here, since seekNextStrategy has already skipped
    // them.
    if (currentStrategyIndex == strategies.size()-1)
      return strategies[currentStrategyIndex].complete
    else
      return false
  }
}
