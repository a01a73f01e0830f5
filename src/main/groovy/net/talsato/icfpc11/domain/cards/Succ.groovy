/*
 * Increments an integer argument into a constant function, saturating at 65535 and throwing an
 * Error for larger values.
 */
package net.talsato.icfpc11.domain.cards

class Succ extends Function
{
    @Override
    Function apply(Function arg)
    {
        super.apply( arg )
        int n = arg.value
        if( n < 65535 )
            return ConstantFunction.valueOf( n + 1 )
        // At the cap, the argument itself is returned unchanged.
        if( n == 65535 )
            return arg
        throw new Error( 'Not an integer' )
    }

    String toString()
    {
        return 'succ'
    }
}
