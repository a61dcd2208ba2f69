// Stand-in: Compose's ShouldPauseCallback under the readable name pausing.PauseCheck.
package pausing

typealias PauseCheck = androidx.compose.runtime.ShouldPauseCallback
