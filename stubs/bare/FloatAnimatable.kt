// Stand-in glue: the real animation-core Animatable for a Float (Animatable<Float, AnimationVector1D>), for
// a file that reads app.internal.Animatable's value as a Float (KeyframeSequence: `value + 180f`). Such a file
// imports this name instead (`import bare.FloatAnimatable as Animatable`, one import line); l1.c_2 holds the
// same real animatable as its `real`.
package bare

typealias FloatAnimatable = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
