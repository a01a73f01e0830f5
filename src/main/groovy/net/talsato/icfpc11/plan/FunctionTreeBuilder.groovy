/*
 * Builds BinaryTree expression trees whose nodes are Cards. It offers a childless leaf for each
 * card, overloads that apply a card to argument subtrees, and n, which turns a ConstantPlanner
 * path into a chain of single-child applications. Leaves serve as arguments to the overloads,
 * which copy them into new parent nodes.
 */
package net.talsato.icfpc11.plan

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.plan.MovePlanner.BinaryTree

final class FunctionTreeBuilder {
    /**
     * A leaf gets a fresh, empty child list.
     */
    private static final BinaryTree cc (Card me) { new BinaryTree (me, new ArrayList<BinaryTree> ()) }
    /**
     * Each argument is stored as a clone, not as the caller's instance.
     */
    private static final BinaryTree cc (Card me, BinaryTree... arg) { new BinaryTree (me, arg*.clone ()) }

    /**
     * Childless leaves, one per card.
     */
    static final BinaryTree zero = cc (Card.zero)
    static final BinaryTree I = cc (Card.I)
    static final BinaryTree succ = cc (Card.succ)
    static final BinaryTree dbl = cc (Card.dbl)
    static final BinaryTree get = cc (Card.get)
    static final BinaryTree put = cc (Card.put)
    static final BinaryTree S = cc (Card.S)
    static final BinaryTree K = cc (Card.K)
    static final BinaryTree inc = cc (Card.inc)
    static final BinaryTree dec = cc (Card.dec)
    static final BinaryTree attack = cc (Card.attack)
    static final BinaryTree help = cc (Card.help)
    static final BinaryTree zombie = cc (Card.zombie)

    public static final BinaryTree I (BinaryTree a) { cc (Card.I, a) }
    public static final BinaryTree succ (BinaryTree a) { cc (Card.succ, a) }
    public static final BinaryTree dbl (BinaryTree a) { cc (Card.dbl, a) }
    public static final BinaryTree get (BinaryTree a) { cc (Card.get, a) }
    public static final BinaryTree put (BinaryTree a) { cc (Card.put, a) }
    /**
     * S, K, attack, help and zombie take any number of argument subtrees; the others take exactly
     * one.
     */
    public static final BinaryTree S (BinaryTree... args) { cc (Card.S, args) }
    public static final BinaryTree K (BinaryTree... args) { cc (Card.K, args) }
    public static final BinaryTree inc (BinaryTree a) { cc (Card.inc, a) }
    public static final BinaryTree dec (BinaryTree a) { cc (Card.dec, a) }
    public static final BinaryTree attack (BinaryTree... args) { cc (Card.attack, args) }
    public static final BinaryTree help (BinaryTree... args) { cc (Card.help, args) }
    public static final BinaryTree zombie (BinaryTree... args) { cc (Card.zombie, args) }

    // Builds the constant as nested applications of the planned cards, innermost first
    public static BinaryTree n (int n) {
        // Planner operations map to cards: ZERO to zero, DBL to dbl, and anything else to succ.
        def cards = new ConstantPlanner ().findPath (n).collect { ConstantPlanner.Constant c ->
            if (c.obtainedBy == ConstantPlanner.Operation.ZERO) Card.zero
            else if (c.obtainedBy == ConstantPlanner.Operation.DBL) Card.dbl
            else Card.succ
        }
        // The first planned card becomes the innermost leaf.
        def tree = cc (cards [0])
        for (int i = 1; i < cards.size (); i++) {
            // Each later card wraps the tree so far as its only child, without cloning; e.g. cards
            // [zero, succ, dbl] give dbl(succ(zero)).
            tree = new BinaryTree (cards [i], [tree])
        }
        tree
    }
}
