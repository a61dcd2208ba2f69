// Stand-in: Coil 2's coil.request.ErrorResult and SuccessResult under the readable names results.ErrorResult and
// results.SuccessResult (Kotlin callers only). painter is the name the first commit reads SuccessResult.drawable under.
package results

import android.graphics.drawable.Drawable

typealias ErrorResult = coil.request.ErrorResult
typealias SuccessResult = coil.request.SuccessResult

val SuccessResult.painter: Drawable get() = drawable
