// Stand-in: Compose ui's HapticFeedback under the readable name app.feedback.Haptics (StickerMessageTask kind 0
// performs type 9 through it): the same join as app.haptics.HapticFeedback, whose perform(type) it is.
package app.feedback

typealias Haptics = app.haptics.HapticFeedback
