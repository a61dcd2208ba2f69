/*
 * Snaps a stored offset to a step after a drag and reports the tab at that step. The drag delta
 * arrives as the second invoke argument and is scaled by 0.08 before it is added to offsetState.
 * The sum is rounded to the nearest multiple of stepSize within the item range, written back, and
 * the chosen tab goes to onTabSelected. haptics.a(9) runs only when that tab is Profile and
 * differs from currentTab.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.roundToInt

class SnapToStepLambda(
    val stepSize: Float,
    val items: List<HomeNavSpec>,
    val currentTab: ItemRef,
    val haptics: a4.a_2,
    val onTabSelected: Function1<ItemRef, Unit>,
    val offsetState: x2.c1_2<Float>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(
    3,
    continuation,
), Function3<Any?, Any?, Any?, Any?> {
    var dragDelta: Float = 0f

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Each invoke builds a fresh copy that carries this delta and runs its body at once.
        val delta = (p2 as Number).toFloat()
        val continuation = p3 as Continuation<Any?>
        val lambda = SnapToStepLambda(
            this.stepSize,
            this.items,
            this.currentTab,
            this.haptics,
            this.onTabSelected,
            this.offsetState,
            continuation
        )

        lambda.dragDelta = delta

        return lambda.invokeSuspend(
            Result.success(Unit),
        )
    }

    override fun invokeSuspend(
        result: Result<Any?>,
    ): Any? {

        val dragDelta: Float =
            this.dragDelta

        result.getOrThrow()
        AppActions.pendingMap
        val offsetState: x2.c1_2<Float> =
            this.offsetState

        val newOffsetPx: Float =
            dragDelta * 0.08f + (offsetState.value as Number).toFloat()

        val item = stepSize

        // Example: stepSize 100, stored offset 150 and delta 200 give 150 + 16 = 166, and 1.66
        // rounds to index 2, clamped to items.lastIndex. With an empty list, coerceIn(0, -1)
        // throws IllegalArgumentException.
        val index: Int =
            (newOffsetPx / item).roundToInt().coerceIn(
                0,
                items.lastIndex,
            )

        val tab =
            items[index].tab

        offsetState.value =
            index * item

        if (
            tab == ItemRef.Profile
        ) {

            if (
                currentTab != tab
            ) {
                haptics
                    .a(9)
            }
        }

        onTabSelected.invoke(tab)

        return Unit
    }
}
