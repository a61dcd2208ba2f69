package app.story

/** Writes a Boolean flag into this state (the receiver form of writeFlag). */
fun androidx.compose.runtime.MutableState<*>.writeFlag(value: Boolean) = StoriesScreenKt.writeFlag(this, value)
