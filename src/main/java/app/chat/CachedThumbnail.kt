package app.chat

import android.graphics.Bitmap

/** A decoded thumbnail kept in BitmapCache under its uri; a recycled bitmap counts as a miss. */
class CachedThumbnail(val bitmap: Bitmap)
