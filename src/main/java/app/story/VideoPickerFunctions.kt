package app.story

import androidx.compose.runtime.MutableState

/** Helpers of the story media picker and its lambdas (Java and Kotlin call them by this holder's name). */
object VideoPickerFunctions {
    @JvmStatic
    fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }
}
