/*
 * Walks ConstantPlanner's path for a target to pick the next card, dbl or succ, from a current
 * constant, and to estimate the remaining steps.
 */
package net.talsato.icfpc11.plan

import groovy.transform.CompileStatic
import net.talsato.icfpc11.domain.Card

@CompileStatic
final class ConstantCommandPlanner {

    Card nextCardToObtainConstant(int target, final int current) {
        if (target == current) return null

        List path = ConstantPlanner.getInstance().findPath(target)
        int index = path.findIndexOf { ConstantPlanner.Constant it -> it.value == current }

        // Null is returned both when current equals target and when current is off the path.
        if (index < 0) return null // no current constant in the path

        // current is somewhere on target's path; get next element on the path to the target
        ConstantPlanner.Constant nextConstant = (ConstantPlanner.Constant) path[index + 1]
        ConstantPlanner.Operation obtainedBy = nextConstant.obtainedBy // with an operation 'obtainedBy'

        switch (obtainedBy) {
            case ConstantPlanner.Operation.DBL:
                return Card.dbl
            case ConstantPlanner.Operation.SUCC:
                return Card.succ
            default:
                throw new RuntimeException("unexpected constant operation")
        }
    }


    int stepsToReach(int target, final int current) {
        List path = ConstantPlanner.getInstance().findPath(target)
        int index = path.findIndexOf { ConstantPlanner.Constant it -> it.value == current }

        if (index < 0) { // no current constant in the path
            // Off-path costs one more than the whole path, e.g. a 5-element path gives 6.
            return path.size() + 1
        }

        // With a 5-element path and current at index 2, this gives 3.
        return path.size() - index
    }

}
