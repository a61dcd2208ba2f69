/*
 * A function object whose work depends on t. For 0 and 1, it takes the single ChatMessage from
 * source, moves it into imageUris and resets the other states. For any other t, it returns a
 * distance from the end of a post list. The fields hold different kinds of values in each mode.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.emoji.Post

@Suppress("UNCHECKED_CAST")
class SelectedIndexCalculator(
    val source: State<Any?>,
    val channelId: MutableState<Any?>,
    val isBatchSending: MutableState<Any?>,
    val imageUris: MutableState<Any?>,
    val imageUri: MutableState<Any?>,
    val t: Int
) : () -> Any {
    /**
     * Always sets t = 2; the other modes need the primary constructor.
     */
    constructor(
        channelId: MutableState<Any?>,
        isBatchSending: MutableState<Any?>,
        imageUris: MutableState<Any?>,
        source: State<Any?>,
        imageUri: MutableState<Any?>
    ) : this(
        source = source,
        channelId = channelId,
        isBatchSending = isBatchSending,
        imageUris = imageUris,
        imageUri = imageUri,
        t = 2
    )

    override fun invoke(): Any {
        when (t) {
            0 -> {
                // singleOrNull yields null for an empty list or more than one entry, so the states
                // change only when exactly one message is present.
                val ref = (source.value as List<*>).singleOrNull() as ChatMessage?
                if (ref != null) {
                    channelId.value = null
                    isBatchSending.value = ""
                    imageUris.value = ref
                    imageUri.value = emptySet<Any?>()
                }
                return Unit
            }
            // Same steps as t = 0.
            1 -> {
                val ref = (source.value as List<*>).singleOrNull() as ChatMessage?
                if (ref != null) {
                    channelId.value = null
                    isBatchSending.value = ""
                    imageUris.value = ref
                    imageUri.value = emptySet<Any?>()
                }
                return Unit
            }
            else -> {
                // Distance of the anchored entry from the end of the list, 0 while the flag is set.
                var result = 0
                if (!(channelId.value as Boolean)) {
                    val storage = isBatchSending.value as List<Post>
                    if (storage.isNotEmpty()) {
                        val text = imageUris.value as String?
                        val index = if (text != null) {
                            storage.indexOfFirst { entry -> entry.id == text }
                        } else {
                            -1
                        }
                        val ref = source.value as Int?
                        val anchor = maxOf(index, ref ?: -1)
                        // anchor is the later of the matched index and source's Int. E.g. 10
                        // posts, match at 3, source 5: result 9 - 5 = 4. An anchor past the end
                        // gives 0, and with no anchor imageUri's number is used, floored at 0.
                        result = if (anchor >= 0) {
                            (storage.lastIndex - anchor).coerceAtLeast(0)
                        } else {
                            (imageUri.value as Number).toInt().coerceAtLeast(0)
                        }
                    }
                }
                return result
            }
        }
    }
}
