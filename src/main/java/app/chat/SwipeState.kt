package app.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/**
 * A swipe's progress: 0 at rest, 1 where the swipe acts (the archive row's archive distance), read
 * while the row moves.
 */
class SwipeState(val progress: MutableFloatState = mutableFloatStateOf(0f))
