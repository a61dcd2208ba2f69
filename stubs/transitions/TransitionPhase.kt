// Stand-in: animation's enter/exit names under the readable names package transitions uses: TransitionPhase =
// EnterExitState; spec = an EnterTransition's or ExitTransition's TransitionData (internal), scaling its scale, pivot
// a scale's transform origin (packed).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.Scale
import androidx.compose.animation.TransitionData

typealias TransitionPhase = androidx.compose.animation.EnterExitState

val EnterTransition.spec: TransitionData get() = this.data
val ExitTransition.spec: TransitionData get() = this.data
val TransitionData.scaling: Scale? get() = scale
val Scale.pivot: Long get() = transformOrigin.packedValue
