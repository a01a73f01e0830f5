/*
 * Turns a tree of cards into a list of commands that all act on one slot. plan deep-copies the
 * tree, normalizeTheTree rewrites the copy in place so each right operand becomes a short chain,
 * and planTheTree walks the left spine from its bottom leaf upward to emit the commands. Both
 * walks climb by parent links, which the BinaryTree constructor sets on its children.
 */
package net.talsato.icfpc11.plan

import net.talsato.icfpc11.domain.Card
import net.talsato.icfpc11.domain.GameError
import net.talsato.icfpc11.parser.Application
import net.talsato.icfpc11.parser.Command

@Typed
class MovePlanner {

    static class BinaryTree {
        BinaryTree parent
        
        final Card card
        final List<BinaryTree> subtree
        
        BinaryTree(Card c, List<BinaryTree> s) {
            card = c
            subtree = s

            subtree.each{ st -> st.parent = this }
        }

        String toString() {
            "${card.name()}${subtree ? '(' + subtree.collect{ BinaryTree st -> st.toString() }.join(',') + ')' : ''}"
        }

        boolean hasChildren() {
            !subtree.empty
        }

        /**
         * Returns 0 for a leaf, 1 for a single-child chain such as a(b(c)), and 2 for exactly two
         * leaf children; every other shape raises GameError.
         */
        int operands() {
            if(subtree.empty)
                0
            else if(subtree.size() == 1)
                if(subtree[0].operands() <= 1)
                    1
                else
                    throw new GameError("Sorry, but I cannot plan too complex one-op subtree $this")
            else if(subtree.size() == 2)
                if(subtree[0].operands() == 0 && subtree[1].operands() == 0)
                    2
                else
                    throw new GameError("Sorry, but I cannot plan too complex two-op subtree $this")
            else
                throw new GameError("Sorry, but I cannot plan three-op subtree $this")
        }

        /**
         * Counts steps along the first-child chain: a(b(c)) gives 2 and a leaf gives 0.
         */
        int depth() {
            BinaryTree node = this
            int res = 0
            while (node.subtree) {
                ++res
                node = node.subtree[0]
            }
            res
        }

        int hashCode() { toString().hashCode() }
        boolean equals(BinaryTree that) { this.toString() <=> that.toString() == 0 }

        BinaryTree clone() {
            new BinaryTree(card, subtree.collect{ BinaryTree st -> st.clone() })
        }
    }

    private int slot

    MovePlanner(int s) {
        slot = s
    }

    List<Command> plan(BinaryTree tree) {
        // Normalizing detaches and re-parents nodes, so working on a copy keeps the caller's tree
        // unchanged.
        def clone = tree.clone()
        clone = normalizeTheTree(clone)
        planTheTree(clone)
    }

    // Walks up the left spine and rewrites every right operand that has children
    // into S/K combinator form, so the whole tree can be played on a single slot.
    BinaryTree normalizeTheTree(BinaryTree tree) {
        def root = tree
        def node = tree

        while (node.subtree) {
            node = node.subtree[0]
        }

        for (; node != null; node = node.parent) {
            if(node.subtree.size() >= 2 && node.subtree[1].hasChildren()) {
                def right = node.subtree[1]
                def par = node.parent
                node.subtree.remove(1)
                def body = null

                if(right.operands() == 1) {
                    body = new BinaryTree(Card.S, [new BinaryTree(Card.K, [node]), right])
                    // Each pass peels one card off the chain. With node f and right g(h(x)),
                    // S(K(f),g(h(x))) becomes S(K(S(K(f),g)),h(x)), whose right side has depth 1.
                    while (right.depth() > 1) {
                        def rightTop = new BinaryTree(right.card, [])
                        right = right.subtree[0]
                        body.subtree[1] = rightTop
                        body = new BinaryTree(Card.S, [new BinaryTree(Card.K, [body]), right])
                    }
                } else {
                    // Two leaf operands r(a,b) become the chain r(a(b)), which the planner can
                    // emit card by card.
                    def rightUnrolled = new BinaryTree(right.card, [new BinaryTree(right.subtree[0].card, [new BinaryTree(right.subtree[1].card, [])])])
                    body = new BinaryTree(Card.S, [new BinaryTree(Card.K, [new BinaryTree(Card.S, [new BinaryTree(Card.K, [node])])]), rightUnrolled])
                }
                body.parent = par

                if(par != null)
                    par.subtree[0] = body
                else
                    root = body
                // Resuming from body makes the next step its old parent, now body's parent.
                node = body
            }
        }
        
        root
    }

    private List<Command> planTheTree(BinaryTree tree) {
        def node = tree

        while (node.subtree) {
            node = node.subtree[0]
        }

        def commands = []
        // The bottom leaf of the left spine is the first card played.
        commands << new Command(Application.RIGHT, slot, node.card)

        for (; node != null; node = node.parent) {
            if(node.subtree.size() >= 2) {
                def right = node.subtree[1]
                // Only the first-child chain of a right operand is emitted, which is why
                // normalizing must come first. For example, S(K(f),g) yields RIGHT f, LEFT K, LEFT
                // S, RIGHT g.
                while (right != null) {
                    commands << new Command(Application.RIGHT, slot, right.card)
                    right = right.subtree ? right.subtree[0] : null
                }
            }

            if(node.parent != null)
                // Climbing one level applies the parent's card from the left.
                commands << new Command(Application.LEFT, slot, node.parent.card)
        }

        commands
    }
}
