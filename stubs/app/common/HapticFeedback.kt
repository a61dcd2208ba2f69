// Stand-in: Compose UI's HapticFeedback under the readable name app.common.HapticFeedback: the minified
// a4.a_2 (the real HapticFeedback), whose perform(type) = performHapticFeedback(HapticFeedbackType(type)).
package app.common

typealias HapticFeedback = a4.a_2
