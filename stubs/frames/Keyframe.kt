// Stand-in: Lottie's com.airbnb.lottie.value.Keyframe under the readable name frames.Keyframe.
package frames

typealias Keyframe<T> = com.airbnb.lottie.value.Keyframe<T>
