// Stand-in: foundation's BringIntoViewRequester under the minified name a2.d_2 (Kotlin callers only).
package a2

typealias d_2 = androidx.compose.foundation.relocation.BringIntoViewRequester
