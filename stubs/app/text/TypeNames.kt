// Stand-in: Compose UI types that package app.text names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package app.text

typealias InteractionSource = androidx.compose.foundation.interaction.InteractionSource
