// Stand-in: Compose UI text's ResolvedTextDirection under the minified name h5.j_2 (the same type: Ltr, Rtl).
package h5

typealias j_2 = androidx.compose.ui.text.style.ResolvedTextDirection
