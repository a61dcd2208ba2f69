// Stand-in: Compose UI's HapticFeedback under the readable name app.haptics.Haptics (Kotlin callers): a4.a_2.
package app.haptics

typealias Haptics = a4.a_2
