// Stand-in: Compose UI's HapticFeedback under the readable name HapticPerformer that package app.haptic's
// Kotlin callers use: a4.a_2.
package app.haptic

typealias HapticPerformer = a4.a_2
