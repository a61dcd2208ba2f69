/*
 * Unless keepOpen is set, clears the shown and expanded flags and nulls the upload URL, title,
 * selected item and pending value.
 */
package app.chat

import app.state2.MutableState

internal class ResetStateOnClose(
    private val keepOpen: Boolean,
    private val showing: MutableState<Boolean>,
    private val expanded: MutableState<Boolean>,
    private val uploadUrl: MutableState<String?>,
    private val title: MutableState<String?>,
    private val selectedItem: MutableState<Any?>,
    private val pending: MutableState<Any?>,
) {
    suspend fun run() {
        // keepOpen is fixed at construction, so a run either resets all six states or none.
        if (keepOpen) return
        showing.value = false
        expanded.value = false
        uploadUrl.value = null
        title.value = null
        selectedItem.value = null
        pending.value = null
    }
}
