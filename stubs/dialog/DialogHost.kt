// Stand-in: Compose ui's DialogWindowProvider (the layout a Dialog's content sits in, which holds the
// dialog's window) under the readable name dialog.DialogHost; the same interface.
package dialog

typealias DialogHost = androidx.compose.ui.window.DialogWindowProvider
