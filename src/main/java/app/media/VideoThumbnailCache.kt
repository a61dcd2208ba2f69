/*
 * Makes and caches JPEG thumbnails of videos in channel_video_thumb_cache, naming each by a
 * SHA-256 digest of a caller-supplied key so the same key always maps to the same file. Lookups
 * return a path only for an existing non-empty file. Generation first reuses such a file;
 * otherwise it grabs one frame with MediaMetadataRetriever, scales it down on newer Android
 * versions and writes it through a temp file. Every failure ends as a null path.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

object VideoThumbnailCache {
    fun notifyViewVisibility(view: View, afm: AutofillManager, virtualId: Int, isVisible: Boolean) {
        afm.notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    fun thumbnailFromUri(context: Context, videoUri: Uri, cacheKey: String): String? {
        return generateThumbnail(context, videoUri, cacheKey)
    }

    fun thumbnailFromPath(context: Context, videoPath: String, cacheKey: String): String? {
        val file = File(videoPath)
        // A missing or empty video file returns null before any retriever is created.
        if (!file.isFile || file.length() <= 0L) return null
        return generateThumbnail(context, Uri.fromFile(file), cacheKey)
    }

    fun cachedThumbnailPath(context: Context, cacheKey: String): String? {
        val file = thumbnailCacheFile(context, cacheKey)
        return file.takeIf { it.isFile && it.length() > 0L }?.absolutePath
    }

    private fun generateThumbnail(context: Context, videoUri: Uri, cacheKey: String): String? {
        val file = thumbnailCacheFile(context, cacheKey)
        if (file.isFile && file.length() > 0L) return file.absolutePath
        return runCatching {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, videoUri)
                // No frame means null with nothing written; the finally blocks still release the
                // retriever.
                val frame = retriever.extractFrame() ?: return@runCatching null
                try {
                    saveThumbnail(file, frame)
                    file.absolutePath
                } finally {
                    frame.recycle()
                }
            } finally {
                retriever.release()
            }
        }.getOrNull()
    }

    private fun MediaMetadataRetriever.extractFrame(): Bitmap? {
        val durationMs = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?.toLongOrNull()
            ?.coerceAtLeast(0L)
            ?: 0L
        // Frame time is in microseconds: a 10 s video uses 3 s, a 5 s video 1.5 s, a 1 s video its
        // middle at 0.5 s, and an unknown or 300 ms or shorter one its first frame.
        val timeUs = when {
            durationMs >= 9_000L -> 3_000_000L
            durationMs >= 3_000L -> 1_500_000L
            durationMs > 300L -> (durationMs * 1_000L) / 2L
            else -> 0L
        }
        // getScaledFrameAtTime exists only from API 27, so older devices get a full-size frame.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            return getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
        }
        val width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toIntOrNull()
            ?.takeIf { it > 0 }
            ?: return getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
        val height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toIntOrNull()
            ?.takeIf { it > 0 }
            ?: return getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
        val maxW = 720f
        val maxH = 1280f
        // Scales to fit within 720 by 1280 without upscaling: 1080 by 1920 gives 0.667 and a 720
        // by 1280 frame, while 640 by 360 keeps a scale of 1.
        val scale = minOf(1f, minOf(maxW / width, maxH / height))
        return getScaledFrameAtTime(
            timeUs,
            MediaMetadataRetriever.OPTION_CLOSEST,
            (width * scale).toInt().coerceAtLeast(1),
            (height * scale).toInt().coerceAtLeast(1)
        )
    }

    private fun thumbnailCacheFile(context: Context, cacheKey: String): File {
        val dir = File(context.filesDir, "channel_video_thumb_cache").apply { mkdirs() }
        val key = bytesToHex(
            MessageDigest.getInstance("SHA-256")
                .digest(cacheKey.toByteArray(Charsets.UTF_8))
        )
        return File(dir, "$key.jpg")
    }

    private fun saveThumbnail(file: File, thumbnail: Bitmap) {
        val tmpFile = File(file.parentFile, "${file.name}.tmp")
        FileOutputStream(tmpFile).use { output ->
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 84, output)
        }
        if (file.exists()) file.delete()
        // If the rename fails, the temp file is copied over the target and then removed.
        if (!tmpFile.renameTo(file)) {
            tmpFile.copyTo(file, overwrite = true)
            tmpFile.delete()
        }
    }
}
