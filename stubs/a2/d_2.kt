// Stand-in: foundation's BringIntoViewRequester under the minified name a2.d_2 (Kotlin callers only); a(rect) = bringIntoView.
package a2

typealias d_2 = androidx.compose.foundation.relocation.BringIntoViewRequester

/** bringIntoView(rect). */
suspend fun d_2.a(rect: r3.c_2) = bringIntoView(rect.real)
