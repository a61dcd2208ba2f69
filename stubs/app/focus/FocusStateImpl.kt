// Stand-in: Compose UI's focus state (FocusStateImpl, the library's internal implementation of FocusState) under the
// readable name app.focus.FocusStateImpl: the public androidx.compose.ui.focus.FocusState that onFocusChanged hands out.
package app.focus

typealias FocusStateImpl = androidx.compose.ui.focus.FocusState
