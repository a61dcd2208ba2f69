package files

/**
 * The download progress callback that AppTaskContinuation kind 21 hands to ChannelFileUtils.downloadToFile
 * (kind 3): the share of bytes that has come is already kept by the download itself (ChannelFileUtils.
 * downloadProgress, which the file rows draw), so this kind does nothing more with it.
 */
class ProgressCallback(@Suppress("UNUSED_PARAMETER") kind: Int) : (Float) -> Unit {
    override fun invoke(fraction: Float) = Unit
}
