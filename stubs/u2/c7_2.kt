// Stand-in: material3's SnackbarData under the minified name u2.c7_2 (the same type: its a() is dismiss()), and
// u2.h1_2, an object whose instance the Snackbar restart reads without using it (R8 kept the read).
package u2

typealias c7_2 = androidx.compose.material3.SnackbarData

object h1_2 {
    @JvmField val a: Any = Unit
}
