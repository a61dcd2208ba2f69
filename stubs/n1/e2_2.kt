// Stand-in: foundation's ScrollState under the minified name n1.e2_2 (Kotlin callers only).
package n1

typealias e2_2 = androidx.compose.foundation.ScrollState
