// Stand-in: Compose ui's WindowInfo and its implementation WindowInfoImpl (internal there) under the readable names
// app.platform.WindowStatus and app.platform.WindowStatusImpl (the text field's toolbar reads the window's focus).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.platform

typealias WindowStatus = androidx.compose.ui.platform.WindowInfo

typealias WindowStatusImpl = androidx.compose.ui.platform.WindowInfoImpl
