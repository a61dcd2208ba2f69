// Stand-in: foundation's Orientation under the readable name gestures.Axis.
package gestures

typealias Axis = androidx.compose.foundation.gestures.Orientation
