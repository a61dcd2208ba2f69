// Stand-in: Lottie's Keyframe under the minified name jb.a_2.
package jb

typealias a_2 = com.airbnb.lottie.value.Keyframe<Any?>
