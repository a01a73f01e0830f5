/*
 * Gathers ready-made card values and shortcuts for building card applications in code. Static
 * fields hold one instance per card. The overloads feed one to three arguments through successive
 * apply calls, so S(x, y) is S applied to x, then to y.
 */
package net.talsato.icfpc11.domain.cards

@Typed
final class CardBuilder {
  /**
   * Shared card instances, usable as arguments to other cards.
   */
  static final Function zero = ConstantFunction.ZERO
  static final Function I = Identity.IDENTITY
  static final Function succ = new Succ()
  static final Function dbl = new Dbl()
  static final Function get = new Get()
  static final Function put = new Put()
  static final Function S = new SCombinator()
  static final Function K = new KCombinator()
  static final Function inc = new Inc()
  static final Function dec = new Dec()
  static final Function attack = new Attack()
  static final Function help = new Help()
  
  /**
   * Each S, K and attack overload first builds a fresh combinator, so these applications never
   * start from the shared field instance.
   */
  public static Function S (Function arg) {
    new SCombinator().apply(arg)
  }

  public static Function S (Function x, Function y) {
    new SCombinator().apply(x).apply(y)
  }

  public static Function S (Function x, Function y, Function z) {
    new SCombinator().apply(x).apply(y).apply(z)
  }

  public static Function K (Function x) {
    new KCombinator().apply(x)
  }

  public static Function K (Function x, Function y) {
    new KCombinator().apply(x).apply(y)
  }

  public static Function attack (Function x) {
	new Attack().apply(x)
  }
  
  public static Function attack (Function x, Function y) {
	new Attack().apply(x).apply(y)
  }

  public static Function attack (Function x, Function y, Function z) {
	new Attack().apply(x).apply(y).apply(z)
  }

  /**
   * Unlike the overloads above, help applies to the shared help field instance.
   */
  public static Function help (Function x) {
	 help.apply(x)
  }

  public static Function help (Function x, Function y) {
	 help.apply(x).apply(y)
  }

  public static Function help (Function x, Function y, Function z) {
	 help.apply(x).apply(y).apply(z)
  }

  /**
   * Turns an int into a constant card via ConstantFunction.valueOf.
   */
  public static Function n(int n) {
    ConstantFunction.valueOf(n)
  }    
}
