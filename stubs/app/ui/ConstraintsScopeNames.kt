// Stand-in: BoxWithConstraintsScope (t1.w_2, layout.ConstraintsScope) members under the names app.ui's lowered
// content calls: maxWidthDp() is maxWidth in Dp (w_2.d()), align(modifier, alignment) is Modifier.align (w_2.a).
// Extensions in the callers' package (a member align(Modifier, Alignment) would clash with BoxScope's own).
package app.ui

fun t1.w_2.maxWidthDp(): Float = d()
fun t1.w_2.align(modifier: androidx.compose.ui.Modifier, alignment: androidx.compose.ui.Alignment): l3.r_2 = a(modifier, alignment)
