/*
 * Returns a coroutine body that applies a pending list scroll once. When suppressRestore is set,
 * it drops the target without scrolling. Otherwise, if not loading and a target and items exist,
 * it clamps the target, calls listState.l before and after awaiting IndexedLambda(16), and clears
 * the target.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

fun ScrollRestoreCoroutine(
    suppressRestore: x2.c1_2<Boolean>,
    pendingScroll: x2.c1_2<Pair<Int, Int>?>,
    isLoading: x2.d3_2<Boolean>,
    items: x2.c1_2<List<*>>,
    listState: v1.e0_2,
): suspend CoroutineScope.() -> Unit =
    restore@{
        if (suppressRestore.value) {
            pendingScroll.value = null
            return@restore
        }
        val target = pendingScroll.value
        // pendingScroll keeps its value on these returns, so a later run can still apply it.
        if (isLoading.value || target == null || items.value.isEmpty()) {
            return@restore
        }
        // For example, the target (12, -5) with 8 items becomes index 7 and offset 0.
        val index = target.first.coerceIn(0, items.value.lastIndex)
        val offset = target.second.coerceAtLeast(0)
        // Scroll right away and once more after the next frame, ignoring failures
        runCatching { listState.l(index, offset) }
        x2.z0_2.a(kotlin.coroutines.coroutineContext).n(IndexedLambda(16))
        runCatching { listState.l(index, offset) }
        pendingScroll.value = null
    }
