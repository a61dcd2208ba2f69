// Stand-in: foundation's MutableInteractionSource under the readable name app.interaction.InteractionSink (Kotlin
// callers only; send is emit), and the interactions it is sent (InteractionStart, InteractionEnd: any Interaction).
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

typealias InteractionSink = MutableInteractionSource
typealias InteractionStart = Interaction
typealias InteractionEnd = Interaction

suspend fun MutableInteractionSource.send(interaction: Interaction) = emit(interaction)
