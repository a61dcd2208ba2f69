// Stand-in: Material3's SnackbarHostState under the minified name u2.f7_2 (a typealias of the real one).
package u2

typealias f7_2 = androidx.compose.material3.SnackbarHostState
