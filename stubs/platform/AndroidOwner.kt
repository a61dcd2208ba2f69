// Stand-in: compose-ui's AndroidComposeView (internal) under the readable name platform.AndroidOwner (the same class).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package platform

typealias AndroidOwner = androidx.compose.ui.platform.AndroidComposeView
