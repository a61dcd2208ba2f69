package app.story

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Read-only reference to viewerUid; any non-ChannelStoryView receiver throws ClassCastException.
 */
object ViewerUidReference : PropertyReference1Impl(ChannelStoryView::class.java, "viewerUid", "getViewerUid()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ChannelStoryView).viewerUid
}
