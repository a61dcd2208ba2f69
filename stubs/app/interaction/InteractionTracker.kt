// Stand-in: foundation's MutableInteractionSource under the readable name app.interaction.InteractionTracker, which
// only Kotlin names (a typealias).
package app.interaction

typealias InteractionTracker = androidx.compose.foundation.interaction.MutableInteractionSource
