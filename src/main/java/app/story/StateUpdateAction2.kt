/*
 * Dispatches on a kind fixed at construction to act on two shared mutable states, serving as a
 * callback that either writes state or computes a value from it. Write branches clear states,
 * force a flag off or toggle one. Query branches return a list position, the selected messages, a
 * found post or a boolean. Write-only branches fall through to return Unit, so a caller that needs
 * a result must use a query kind. Many kinds share the same body.
 */
package app.story

import app.chat.ChatMessage
import app.chat.filterSelectedMessages
import app.chat.isStateSet
import app.chat.readBoolState
import app.navigation2.readBoolean
import app.chat.readBooleanValue
import app.chat.setFlag
import app.chat.ChatMessageUtils.setFlagValue
import app.chat.setStateFlag
import app.emoji.Post
import app.state2.MutableState

class StateUpdateAction2(val primary: MutableState<Any?>, val secondary: MutableState<Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                if (!readFlag(primary)) {
                    secondary.value = null
                }
            }
            1 -> {
                if (!readToggle(primary)) {
                    secondary.value = null
                }
            }
            2 -> {
                // When primary is false, the dependent flag is forced to false; when primary is
                // true, secondary is left as it is. Kinds 6, 8, 9, 10 and 21 apply the same rule.
                if (!(primary.value as Boolean)) {
                    secondary.value = false
                }
            }
            3 -> {
                // Picks a position in the list: one past the end when the flag reads true,
                // otherwise the last index, or null for an empty list. With three items the result
                // is 3 or 2; with none it is 0 or null.
                return if (readBoolState(primary)) (secondary.value as List<Any?>).size else (secondary.value as List<Any?>).lastIndex.takeIf { lastIndex -> lastIndex >= 0 }
            }
            4 -> {
                return filterSelectedMessages(primary.value as List<ChatMessage>, secondary.value as Set<String>)
            }
            5 -> {
                setFlag(primary, false)
                secondary.value = null
            }
            6 -> {
                if (!(primary.value as Boolean)) {
                    secondary.value = false
                }
            }
            7 -> {
                primary.value = null
                secondary.value = null
            }
            8 -> {
                if (!(primary.value as Boolean)) {
                    secondary.value = false
                }
            }
            9 -> {
                if (!(primary.value as Boolean)) {
                    secondary.value = false
                }
            }
            10 -> {
                if (!(primary.value as Boolean)) {
                    secondary.value = false
                }
            }
            11 -> {
                primary.value = null
                secondary.value = null
            }
            12 -> {
                setFlagValue(primary, false)
                secondary.value = null
            }
            13 -> {
                setFlag(primary, false)
                secondary.value = null
            }
            14 -> {
                primary.value = null
                secondary.value = ""
            }
            15 -> {
                // Secondary is inverted only while primary holds no message; with a message
                // present, the call changes nothing.
                if ((primary.value as ChatMessage?) == null) {
                    secondary.value = !(secondary.value as Boolean)
                }
            }
            16 -> {
                primary.value = null
                secondary.value = ""
            }
            17 -> {
                if ((primary.value as ChatMessage?) == null) {
                    secondary.value = !(secondary.value as Boolean)
                }
            }
            18 -> {
                return if (readBoolean(primary)) (secondary.value as List<Any?>).size else (secondary.value as List<Any?>).lastIndex.takeIf { lastIndex -> lastIndex >= 0 }
            }
            19 -> {
                return filterSelectedMessages(primary.value as List<ChatMessage>, secondary.value as Set<String>)
            }
            20 -> {
                setFlagValue(primary, false)
                secondary.value = null
            }
            21 -> {
                if (!(primary.value as Boolean)) {
                    secondary.value = false
                }
            }
            22 -> {
                // Inverts primary whichever way it was set, and always clears secondary.
                primary.value = !(primary.value as Boolean)
                secondary.value = false
            }
            23 -> {
                if (!readBooleanValue(primary)) {
                    secondary.value = false
                }
            }
            24 -> {
                primary.value = null
                setStateFlag(secondary, false)
            }
            25 -> {
                primary.value = null
                setStateFlag(secondary, false)
            }
            26 -> {
                // True when the helper reports primary as set, or when secondary holds any string,
                // including an empty one.
                return isStateSet(primary) || (secondary.value as String?) != null
            }
            27 -> {
                val value = primary.value as String?
                return if (value != null) {
                    (secondary.value as List<Post>).firstOrNull { post -> post.id == value }
                } else {
                    null
                }
            }
            28 -> {
                // Toggles primary. Only the switch from false to true also resets secondary to
                // false, and that reset is written before primary changes.
                if (primary.value as Boolean) {
                    primary.value = false
                } else {
                    secondary.value = false
                    primary.value = true
                }
            }
            else -> {
                // Any kind outside 0 to 28, including a negative one, lands here.
                primary.value = false
                secondary.value = null
            }
        }
        // Write-only branches end here, so their caller receives Unit rather than null.
        return Unit
    }
}
