/*
 * Runs one of several fixed write sequences on three shared mutable states, chosen by the kind
 * given at construction, so one instance can serve as a no-argument callback. Most kinds reset the
 * states to null, false, true or empty values. Kind 4 fills in a default handle, and kinds above 7
 * store the selected rows that can still be used. Every cast assumes the caller stored a value of
 * the matching type and throws ClassCastException otherwise.
 */
package app.story

import app.chat.SavedMessageRow
import app.chat.normalizeUsername as sanitizeUsername
import app.state2.MutableState

class DraftStateAction(
    val first: MutableState<Any?>,
    val second: MutableState<Any?>,
    val third: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                first.value = null
                second.value = null
                third.value = emptyList<String>()
            }
            1 -> {
                first.value = null
                second.value = null
                third.writeFlag(false)
            }
            2 -> {
                first.value = false
                second.value = null
                third.value = null
            }
            3 -> {
                first.value = false
                second.value = null
                third.value = null
            }
            4 -> {
                first.value = true
                if ((second.value as String).isBlank()) {
                    // The handle is filled only while it is blank. The name is trimmed, each run
                    // of whitespace becomes one underscore, and the result is sanitized and cut to
                    // 24 characters, so "  red  fox " reaches the sanitizer as "red_fox".
                    second.value = sanitizeUsername((third.value as String).trim().replace(Regex("\\s+"), "_")).take(24)
                }
            }
            5 -> {
                first.value = false
                second.value = emptyList<String>()
                third.value = ""
            }
            6 -> {
                first.value = null
                second.value = false
                third.value = true
            }
            7 -> {
                val value = first.value as String?
                second.value = value
                third.value = true
            }
            else -> {
                val selectedIds = first.value as Set<String>
                val rows = second.value as List<SavedMessageRow>
                // Keep the selected rows whose upload is not in progress.
                val availableIds = rows
                    .map(SavedMessageRow::id)
                    .filter { it in selectedIds && rows.none { row -> row.id == it && row.uploading } }
                    .distinct()
                    .toSet()
                // Filtering uses the id set rather than each row, so rows that share an id pass or
                // fail together: one uploading row with that id excludes them all.
                third.value = rows.filter { it.id in availableIds }
            }
        }
    }
}
