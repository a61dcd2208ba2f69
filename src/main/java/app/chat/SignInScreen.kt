package app.chat

/** The sign-in screen's helpers that its lowered parts (the progress overlay's coroutine) call by name. */
object SignInScreen {
    /** Whether one of the screen's flag states is set (a null or non-Boolean value is not). */
    @JvmStatic
    fun isFlagSet(state: x2.c1_2<Any?>): Boolean = state.value as? Boolean ?: false

    /**
     * The status line under the sign-in button: the message, in the error colour when [isError] is set.
     * Lowered callers call it as StatusBanner(message, isError, composer, changed).
     */
    @JvmStatic
    fun StatusBanner(message: String, isError: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        x2.ComposeBridge.call(composer, changed) { StatusBannerBody(message, isError) }

    /** Sets one of the screen's flag states, e.g. the overlay's message flag once the finish animation has run. */
    @JvmStatic
    fun setFlag(state: x2.c1_2<Any?>, value: Boolean) {
        state.value = value
    }
}

@androidx.compose.runtime.Composable
private fun StatusBannerBody(message: String, isError: Boolean) {
    androidx.compose.material3.Text(
        message,
        color = if (isError) androidx.compose.material3.MaterialTheme.colorScheme.error
        else androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
    )
}
