// Stand-in: foundation's ScrollState under the readable name app.scroll.ScrollState.
package app.scroll

typealias ScrollState = androidx.compose.foundation.ScrollState
