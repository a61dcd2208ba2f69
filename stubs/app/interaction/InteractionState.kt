// Stand-in: foundation's MutableInteractionSource under the readable name app.interaction.InteractionState.
package app.interaction

typealias InteractionState = androidx.compose.foundation.interaction.MutableInteractionSource
