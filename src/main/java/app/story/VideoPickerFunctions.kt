package app.story

import androidx.compose.runtime.MutableState

/** Helpers of the story media picker and its lambdas (Java and Kotlin call them by this holder's name). */
object VideoPickerFunctions {
    @JvmStatic
    fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }

    /** A drag amount kept within [min]..[max]; null when there is no usable amount (none, or not a number). */
    @JvmStatic
    fun clamp(amount: Float?, min: Float, max: Float): Float? =
        amount?.takeIf { !it.isNaN() }?.coerceIn(min, max)

    /** The signed-in account is [ownerUid] (a blank account is no one). */
    @JvmStatic
    fun isSameUser(uid: String, ownerUid: String?): Boolean = uid.isNotBlank() && uid == ownerUid

    /** The stories not yet expired at [now], oldest first, as the viewer plays them. */
    @JvmStatic
    fun activeStories(stories: List<ChannelStory>, now: Long): List<ChannelStory> =
        stories.filter { it.expiresAtMillis > now }.sortedBy { it.createdAtMillis }
}
