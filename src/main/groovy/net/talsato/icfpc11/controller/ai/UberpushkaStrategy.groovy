/*
 * Plans a command list at construction that readies the current proponent's slots 2, 13 and 255
 * and then fills them, and afterwards hands those commands out in order. The constructor reads the
 * game only once. Any of those slots not already shown as 'I' gets a put, and slot 255 is brought
 * to slotToKill. MovePlanner then turns HELP_TREE into commands for slot 2 and ZOMBIE_TREE into
 * commands for slot 13. Later game changes never alter the list.
 */
package net.talsato.icfpc11.controller.ai

import groovy.transform.CompileStatic
import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.cards.ConstantFunction
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command
import net.talsato.icfpc11.plan.MovePlanner
import net.talsato.icfpc11.plan.MovePlanner.BinaryTree

import static net.talsato.icfpc11.plan.FunctionTreeBuilder.*

@CompileStatic
final class UberpushkaStrategy implements Strategy {

    // Shared by all instances, and planned into slot 2 only after slot 255 has been set.
    final static BinaryTree HELP_TREE = S(
            K(
                    help(
                            get(get(zero)),
                            get(get(zero))
                    )
            ),
            K(
                    get(
                            dbl(
                                    dbl(
                                            succ(
                                                    zero
                                            )
                                    )
                            )
                    )
            )
    )

    final static BinaryTree ZOMBIE_TREE = zombie(
            get(zero),
            get(succ(succ(zero)))
    )

    private final Game game
    private int slotToKill
    private List<Command> commands
    private int commandNo = 0

    UberpushkaStrategy(Game game, int slotToKill) {
        this.game = game
        this.slotToKill = slotToKill
        commands = new ArrayList<>()

        // helper slots
        if (game.getCurrentProponent().getSlot(2).getValue().toString() != 'I') {
            commands << new Command(Application.LEFT, 2, Card.put)
        }
        if (game.getCurrentProponent().getSlot(13).getValue().toString() != 'I') {
            commands << new Command(Application.LEFT, 13, Card.put)
        }

        // slot 255 holds the number of the slot to kill
        def slot255 = game.getCurrentProponent().getSlot(255).getValue()

        // The cheap path is taken only when slot 255 already holds a constant no larger than the
        // target. With 5 there and slotToKill 8, three succ commands follow; with 8 there, none
        // do. A larger constant, or any value that is not a constant, falls to the rebuild branch.
        if (slot255 instanceof ConstantFunction && slot255.value <= slotToKill) {
            int nInc = slotToKill - slot255.value
            for (int i = 0; i < nInc; i++) {
                commands << new Command(Application.LEFT, 255, Card.succ)
            }
        } else {
            // The put is skipped when the slot already shows as 'I', as for slots 2 and 13 above.
            if (game.getCurrentProponent().getSlot(255).value.toString() != 'I') {
                commands << new Command(Application.LEFT, 255, Card.put)
            }
            MovePlanner saveSlotPlanner = new MovePlanner(255)
            List saveSlotCommands = saveSlotPlanner.plan(n(slotToKill))
            commands.addAll saveSlotCommands
        }

        MovePlanner helpPlanner = new MovePlanner(2)
        List helpCommands = helpPlanner.plan(HELP_TREE)
        commands.addAll helpCommands

        // slot 13 = zombie(get(0), get(2))
        MovePlanner zombiePlanner = new MovePlanner(13)
        def zombieCommands = zombiePlanner.plan(ZOMBIE_TREE)
        commands.addAll zombieCommands
    }

    @Override
    Command getNextCommand() {
        // Unlike StaticStrategy, this fails with an explicit message and without advancing
        // commandNo.
        if (complete) {
            throw new IndexOutOfBoundsException("UberpushkaStrategy is complete")
        }
        def currentCommand = commands[commandNo]
        commandNo++
        return currentCommand
    }

    @Override
    boolean isComplete() {
        commandNo >= commands.size()
    }
}
