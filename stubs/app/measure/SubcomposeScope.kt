// Stand-in: Compose UI's SubcomposeMeasureScope under the readable name app.measure.SubcomposeScope (the same type).
package app.measure

typealias SubcomposeScope = androidx.compose.ui.layout.SubcomposeMeasureScope
