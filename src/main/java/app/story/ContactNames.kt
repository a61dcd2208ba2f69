package app.story

/**
 * Names of story viewers as the story dialogs show them (ChatPreviewText's "Hide My Stories From" title,
 * which its comment says is built from the viewer's display name).
 */
object ContactNames {
    @JvmStatic
    fun displayName(view: ChannelStoryView): String = view.displayName
}
