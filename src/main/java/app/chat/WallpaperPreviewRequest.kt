package app.chat

import android.content.Context
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision

/**
 * The wallpaper picker's load of the wallpaper [resId]: 720x1280 exactly, under the key
 * WallpaperLoader's preloads use (and their cache policies), so a preloaded wallpaper is taken from the memory cache.
 */
fun Context.buildWallpaperPreviewRequest(resId: Int): ImageRequest =
    ImageRequest.Builder(this)
        .data(resId)
        .size(720, 1280)
        .precision(Precision.EXACT)
        .memoryCacheKey("wallpaper_picker_" + resId + "_720x1280")
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .allowHardware(true)
        .build()
