/*
 * Wraps onClose and searchState as a no-argument function that forwards both to
 * PaymentUtils.closeSearch and returns Unit. The superclass arguments give arity 0, the name
 * closeSearch and a JVM signature string.
 */
package app.chat

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Function reference to the local `closeSearch` function of HomeChatsTab.
 */
class CloseSearchAction(
    val onClose: (String) -> Unit,
    val searchState: x2.c1_2<*>,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "closeSearch",
    "HomeChatsTab\$closeSearch(Lkotlin/jvm/functions/Function1;Landroidx/compose/runtime/MutableState;)V",
    0
), Function0<Any?> {
    override fun invoke(): Any? {
        PaymentUtils.closeSearch(onClose, searchState)
        return Unit
    }
}
