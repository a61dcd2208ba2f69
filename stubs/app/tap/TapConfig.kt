// Stand-in: Compose ui's ViewConfiguration under the readable name app.tap.TapConfig.
package app.tap

typealias TapConfig = androidx.compose.ui.platform.ViewConfiguration
