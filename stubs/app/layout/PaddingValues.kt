// Stand-in: foundation's PaddingValues under the readable name app.layout.PaddingValues.
package app.layout

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues
