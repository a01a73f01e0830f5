/*
 * A Strategy that also reports which slots its commands occupy.
 */
package net.talsato.icfpc11.controller.ai

interface StrategyUsingSlots extends Strategy {
    List<Integer> getUsedSlots()
}
