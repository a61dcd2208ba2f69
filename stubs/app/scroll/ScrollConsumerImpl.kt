// Stand-in: foundation's ScrollScope (what a scroll block receives) under the readable name app.scroll.ScrollConsumerImpl.
package app.scroll

typealias ScrollConsumerImpl = androidx.compose.foundation.gestures.ScrollScope
