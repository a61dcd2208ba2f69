package app.story

/** What AppTaskContinuation case 3's preview is built from: whether it is on, and whether a change to it is pending. */
data class PreviewSettings(val enabled: Boolean, val pending: Boolean)

/** The preview a2.i_2 kind 7 builds from PreviewSettings (no file of the first commit shows what it holds). */
class PreviewResult
