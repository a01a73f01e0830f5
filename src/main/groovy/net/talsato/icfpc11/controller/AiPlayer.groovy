/*
 * Drives a computer-controlled player by choosing one strategy from a fixed priority order each
 * time a command is needed, then asking that strategy for its next command. getCurrentStrategy
 * reads the live game state through Game.instance, keeps a strategy object while it is unfinished,
 * and builds revive or counter-attack strategies on demand. getNextCommand wraps that choice and
 * uses the dec loop when the chosen strategy throws. Every response command goes to the activity
 * monitor before the base player handles it.
 */
package net.talsato.icfpc11.controller

import groovypp.util.Filters
import net.talsato.icfpc11.controller.ai.DumbLoopStrategy
import net.talsato.icfpc11.controller.ai.HitZeroAgainStrategy
import net.talsato.icfpc11.controller.ai.OpponentActivityMonitor
import net.talsato.icfpc11.controller.ai.ReviveStrategy
import net.talsato.icfpc11.controller.ai.StaticStrategy
import net.talsato.icfpc11.controller.ai.Strategy
import net.talsato.icfpc11.controller.ai.UberpushkaStrategy
import net.talsato.icfpc11.domain.Game
import net.talsato.icfpc11.domain.Player
import net.talsato.icfpc11.parser.Command

class AiPlayer extends Player {

    private final OpponentActivityMonitor activityMonitor

    /**
     * Kept across turns so that a revive of slot 0, 1, 2 or 4 already under way takes priority over
     * every other strategy until it reports complete.
     */
    protected ReviveStrategy save0Strategy = null
    protected Strategy       rushStrategy = null
    private   ReviveStrategy saveSomeStrategy = null
    protected Strategy       decStrategy = null
    protected Strategy       uberpushkaStrategy = null
    protected Strategy       attackZeroStrategy = null

    AiPlayer(String name) {
        super(name)
        activityMonitor = new OpponentActivityMonitor()

        rushStrategy = new StaticStrategy(StaticStrategy.COMMANDO42)
        decStrategy = new DumbLoopStrategy(DumbLoopStrategy.DEC_AFTER_COMMANDO45)
    }

    Command getNextCommand() {
        try{
            currentStrategy.nextCommand
        }catch (Throwable e){
            // any failure of the chosen strategy falls back to the dec loop
            decStrategy.nextCommand
        }
    }

    @Override
    void respondCommand(Command response) {
        activityMonitor.commandIssued(response)
        super.respondCommand(response)
    }

    Strategy getCurrentStrategy(){
        if (save0Strategy != null && !save0Strategy.isComplete())
            return save0Strategy

        save0Strategy = null

        def safeSlot = findSafeSlot()
        // Index of the first dead own slot, or -1 when all are alive; only this first one is
        // looked at per turn, so with slots 0 and 3 dead it yields 0.
        def deadSlot = Game.instance.currentProponent.slots.findIndexOf{!it.alive}

        // A first dead slot among 0, 1, 2 and 4 (say slot 4) starts a ReviveStrategy for that slot,
        // with the safe slot for its address, ahead of the rush; any other dead slot waits until
        // the rush is complete.
        if (deadSlot in [0, 1, 2, 4]) {
            save0Strategy = new ReviveStrategy(Game.instance, deadSlot, safeSlot)
            return save0Strategy
        }

        if (!rushStrategy.isComplete())
            return rushStrategy

        if (deadSlot >= 0) {
            if (saveSomeStrategy == null || saveSomeStrategy.isComplete())
                saveSomeStrategy = new ReviveStrategy(Game.instance, deadSlot, safeSlot)
            return saveSomeStrategy
        }

        if (Game.instance.currentOpponent.getSlot(0).alive) {
            if ( Game.instance.currentOpponent.getSlot(0).vitality >10) {
                // Built once and reused for the rest of the game, whereas the revive and
                // uberpushka strategies are rebuilt after they complete.
                if (attackZeroStrategy == null)
                    attackZeroStrategy = new HitZeroAgainStrategy(safeSlot)
                return attackZeroStrategy
            }else{
                return decStrategy
            }
        }

        // First opponent slot above 8160 vitality, or -1; this is reached only once opponent slot
        // 0 is dead.
        def uberPushkaSlot = Game.instance.currentOpponent.slots.findIndexOf{it.vitality>8160}
        if (uberPushkaSlot >= 0) {
            if (uberpushkaStrategy == null || uberpushkaStrategy.isComplete()) {
                uberpushkaStrategy = new UberpushkaStrategy(Game.instance, uberPushkaSlot)
            }
            return uberpushkaStrategy
        }
        decStrategy
    }

    // highest slot from 200 down to 17 that still has full vitality
    protected int findSafeSlot() {
        Filters.find((17..200).reverse()) {
            Game.instance.currentProponent.getSlot(it).vitality == 10000
        }
    }
}
