/*
 * Follows the pointer entry whose id equals targetId through events from FlightScope and records
 * how the gesture ends in two flags. While the entry stays pressed and inside the node's bounds,
 * it waits for the next event. Leaving the bounds, or a ColorValue distance above
 * budget.threshold(), sets finished. A release while finished is still false sets stateHolder to
 * true. It returns true on every exit.
 */
package app.chat

import flight.DispatcherKind
import flight.FlightEntry
import flight.FlightScope
import flight.FlightSnapshot
import flight.FlightUtils
import geometry.ColorValue
import kotlin.jvm.internal.Ref
import platform.Clock
import state.MutableState

class BackgroundSyncCollector(
    val finished: Ref.BooleanRef,
    val timeoutMillis: Long,
    val budget: Clock,
    val targetId: Long,
    val stateHolder: MutableState<Boolean>
) : suspend (FlightScope) -> Boolean {
    override suspend fun invoke(scope: FlightScope): Boolean {
        var snapshot: FlightSnapshot = scope.awaitEvent(DispatcherKind.Initial)
        while (true) {
            val entry: FlightEntry? =
                snapshot.changes.firstOrNull { FlightUtils.idsEqual(it.id, targetId) }
            // If no entry has the target id, the loop ends and neither flag changes.
            if (entry == null) return true

            val packed = entry.position

            if (entry.pressed) {
                val previousFlightTime =
                    ColorValue.minus(packed, timeoutMillis)

                if (ColorValue.distance(previousFlightTime) > budget.threshold()) {
                    finished.element = true
                    return true
                }

                // Position and size pack x in the high and y in the low 32 bits.
                val maxX = (scope.node.size ushr 32).toInt().toFloat()
                // The size holds integers and the position holds float bits. For example, with a
                // node 100 wide, a position whose high bits hold 120f lies outside, so finished is
                // set.
                val xFloat = Float.fromBits((packed ushr 32).toInt())

                if (xFloat >= 0f && xFloat <= maxX) {
                    val maxY = (scope.node.size and 0xffff_ffffL).toInt().toFloat()
                    val yFloat = Float.fromBits(
                        (packed and 0xffff_ffffL).toInt()
                    )

                    if (yFloat >= 0f && yFloat <= maxY) {
                        snapshot = scope.awaitEvent(DispatcherKind.Initial)
                        continue
                    }
                }

                finished.element = true
            } else {
                if (!finished.element) {
                    stateHolder.value = true
                }
            }
            return true
        }
    }
}
