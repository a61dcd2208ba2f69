// Stand-in: readable names package app.anim uses: AnimatedFloat = animation-core's Animatable of a Float;
// CancellationCleanup = what a bring-into-view request's cancellation handler holds: the queue it leaves.
package app.anim

typealias AnimatedFloat = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>

class CancellationCleanup(@JvmField val queue: Any?)
