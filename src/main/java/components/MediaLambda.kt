package components

import runtime.MutableState

/**
 * A media preview callback over four of the composer's states (which four depends on the picker), [kind] its case.
 * The plain preview (app.chat.ChatScreenHelpers.openMediaPreview) sends at once and hands it on unread.
 */
class MediaLambda(
    val first: MutableState<Any?>, val second: MutableState<Any?>, val third: MutableState<Any?>,
    val fourth: MutableState<Any?>, val kind: Int,
)
