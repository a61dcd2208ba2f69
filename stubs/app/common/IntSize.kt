// Stand-in: Compose UI's IntSize (androidx.compose.ui.unit.IntSize) under the readable name app.common.IntSize.
package app.common

typealias IntSize = androidx.compose.ui.unit.IntSize
