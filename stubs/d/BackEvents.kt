// Stand-in: activity's BackEventCompat under the minified name d.a_2, with its fields in declaration order
// as the minified members: a touchX, b touchY, c progress, d swipeEdge.
@file:JvmName("BackEvents")
package d

import androidx.activity.BackEventCompat

typealias a_2 = BackEventCompat

val BackEventCompat.a: Float get() = touchX
val BackEventCompat.b: Float get() = touchY
val BackEventCompat.c: Float get() = progress
val BackEventCompat.d: Int get() = swipeEdge
