// Stand-in: ui's FocusRequester under the readable name messageinput.InputState (Kotlin callers only): the channel
// input bar hands it to its composer field and to the join layout.
package messageinput

typealias InputState = androidx.compose.ui.focus.FocusRequester
