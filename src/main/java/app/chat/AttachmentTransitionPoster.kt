/*
 * Pairs a bitmap with an aspect ratio in one immutable value.
 */
package app.chat

import android.graphics.Bitmap

data class AttachmentTransitionPoster(
    val bitmap: Bitmap,
    val aspectRatio: Float,
)
