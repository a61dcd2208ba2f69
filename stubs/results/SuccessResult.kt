// Stand-in: Coil 2's coil.request.SuccessResult under the readable name results.SuccessResult (Kotlin callers only).
// painter is the name the first commit reads SuccessResult.drawable under (an extension: callers import
// results.painter).
package results

import android.graphics.drawable.Drawable

typealias SuccessResult = coil.request.SuccessResult

val SuccessResult.painter: Drawable get() = drawable
