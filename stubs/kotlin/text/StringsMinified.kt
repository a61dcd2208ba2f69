// Stand-in: kotlin-stdlib's StringsKt under the minified name kotlin.text.x (String.equals(other,
// ignoreCase = true)), as R8 named it where the app imports it; hands on to the stdlib.
package kotlin.text

fun String.x(other: String): Boolean = equals(other, ignoreCase = true)
