package app.chat

import runtime.MutableState

/**
 * A media preview callback over four of the composer's states, beside components.MediaLambda; [kind] its case.
 * The plain preview ([ChatScreenHelpers.openMediaPreview]) sends at once and hands it on unread.
 */
class MediaStateLambda(
    val first: MutableState<Any?>, val second: MutableState<Any?>, val third: MutableState<Any?>,
    val fourth: MutableState<Any?>, val kind: Int,
)
