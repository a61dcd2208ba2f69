/*
 * Adapts a two-argument function and a one-argument function to PairOp: map forwards its value to
 * the mapper, and reduce forwards the scope and value to the reducer.
 */
package app.chat.state;

import i3.LayoutScope;
import i3.PairOp;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaPair implements PairOp {
    public final Function2 reducer;
    public final Function1 mapper;

    public LambdaPair(Function2 function2, Function1 function1) {
        this.reducer = function2;
        this.mapper = function1;
    }

    @Override
    public final Object map(Object obj) {
        return this.mapper.invoke(obj);
    }

    @Override
    public final Object reduce(LayoutScope scope, Object second) {
        return this.reducer.invoke(scope, second);
    }
}
