// Stand-in: foundation's MutableInteractionSource under the readable name app.interaction.AnimationState, which
// Java names; every r1.l (the remembered interaction source of lowered code) is one.
package app.interaction

import androidx.compose.foundation.interaction.MutableInteractionSource

interface AnimationState : MutableInteractionSource
