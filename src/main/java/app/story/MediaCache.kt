package app.story

import android.content.Context
import java.io.File

/** The story media cache on disk, the folder CacheManager.openCache keeps it in. */
object MediaCache {
    /** Bytes the story media cache holds on disk for a signed-in account; none signed out (null hash). */
    fun diskUsageCount(context: Context, accountHash: String?): Long =
        if (accountHash == null) 0L
        else File(context.cacheDir, "private_story_media_v1").walkBottomUp().filter { it.isFile }.sumOf { it.length() }
}
