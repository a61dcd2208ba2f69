// Stand-in glue: a lowered composable block (Function2..Function6 taking its parameters, then the
// minified composer x2.s_2 and $changed) seen as a real composable lambda: the real composer argument is
// wrapped as x2.s_2 before the block runs. Equal when the blocks are equal, so the runtime's
// ComposableLambda.update() only invalidates when the block really changed. Its arity is the block's, so
// that Kotlin's arity checks (a real composable casting its content to Function3/4) accept it.
@file:Suppress("UNCHECKED_CAST")

package x2

import androidx.compose.runtime.Composer

class LoweredBlock(@JvmField val block: Any) :
    kotlin.jvm.internal.Lambda<Any?>(arityOf(block)),
    Function2<Composer, Int, Any?>,
    Function3<Any?, Composer, Int, Any?>,
    Function4<Any?, Any?, Composer, Int, Any?>,
    Function5<Any?, Any?, Any?, Composer, Int, Any?>,
    Function6<Any?, Any?, Any?, Any?, Composer, Int, Any?> {

    private fun w(c: Composer) = ComposeBridge.wrap(c)

    override fun invoke(c: Composer, changed: Int): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(w(c), changed)

    override fun invoke(p1: Any?, c: Composer, changed: Int): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, w(c), changed)

    override fun invoke(p1: Any?, p2: Any?, c: Composer, changed: Int): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, w(c), changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Composer, changed: Int): Any? =
        (block as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, w(c), changed)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Composer, changed: Int): Any? =
        (block as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4, w(c), changed)

    override fun equals(other: Any?) = other is LoweredBlock && other.block == block
    override fun hashCode() = block.hashCode()
}

private fun arityOf(block: Any): Int = when (block) {
    is kotlin.jvm.internal.FunctionBase<*> -> block.arity
    is Function6<*, *, *, *, *, *, *> -> 6
    is Function5<*, *, *, *, *, *> -> 5
    is Function4<*, *, *, *, *> -> 4
    is Function3<*, *, *, *> -> 3
    else -> 2
}
