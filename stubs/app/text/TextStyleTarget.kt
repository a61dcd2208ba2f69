// Stand-in: the target that DispatchTask kind 7 hands a loaded typeface to (androidx.core's font callback,
// ResourcesCompat.FontCallback.onFontRetrieved, under its readable name).
package app.text

import android.graphics.Typeface

fun interface TextStyleTarget {
    fun applyTypeface(typeface: Typeface)
}
