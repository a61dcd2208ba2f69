package media

/**
 * A media file's download as its overlay (app.story.ComposeLambda kind 5) reads it: [loadedBytes] of [totalBytes]
 * (0 while unknown) and whether it [completed].
 */
class TransferProgress(@JvmField val loadedBytes: Long, @JvmField val totalBytes: Long, @JvmField val completed: Boolean)
