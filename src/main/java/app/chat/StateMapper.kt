/*
 * Turns a state holder's value into one result passed to onResult, depending on the mode. Mode 0
 * reports whether a list is empty, mode 1 counts unread rows, and any other mode reports the
 * negation of a Boolean.
 */
package app.chat

import app.state2.ReadableState

internal class StateMapper(
    private val mode: Int,
    private val onResult: (Any?) -> Unit,
    private val stateHolder: ReadableState<*>
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                Registry.entries
                val list = stateHolder.value as List<*>
                onResult(list.isEmpty())
            }
            1 -> {
                PaymentUtils.pendingMap
                val list = stateHolder.value as List<InvestNotificationRow>
                // Number of rows not yet read
                val count = list.fold(0) { acc, row ->
                    if (!row.read) acc + 1 else acc
                }
                
                onResult(count)
            }
            else -> {
                // The holder must contain a Boolean here for the cast to succeed.
                onResult(!(stateHolder.value as Boolean))
            }
        }
    }
}
