// Stand-in: Compose UI types that package interaction names under their own simple names; each IS the real
// type (a typealias; Java callers import the real class).
package interaction

typealias InteractionSource = androidx.compose.foundation.interaction.InteractionSource
