// Stand-in: Kotlin's string concatenation intrinsic (Intrinsics.stringPlus) under the readable name
// app.util.StringHelpers.concat.
package app.util

object StringHelpers {
    @JvmStatic fun concat(first: String?, second: Any?): String = first + second
}
