// Stand-in: Lottie's com.airbnb.lottie.value.Keyframe under the readable name frames.Keyframe.
package frames

typealias Keyframe<T> = com.airbnb.lottie.value.Keyframe<T>

/**
 * Keyframe(startValue, endValue): Lottie's private two-value constructor, which Keyframe.copyWith uses (no composition,
 * interpolators or frames); no caller in the build. The empty vararg only keeps this factory apart from
 * that constructor's signature; a call Keyframe(start, end) resolves here, the constructor being private.
 */
@Suppress("FunctionName")
fun <T> Keyframe(startValue: T, endValue: T, vararg unused: Unit): Keyframe<T> =
    Keyframe(startValue).copyWith(startValue, endValue)
