// Stand-in: ui-geometry Rect's edges (left, top, right, bottom) read on the readable look-alike
// app.geometry.Rect2; every Rect2 is an r3.c_2 (a, b, c, d = left, top, right, bottom, as it builds Rect).
package app.geometry

val Rect2.left: Float get() = (this as r3.c_2).a
val Rect2.top: Float get() = (this as r3.c_2).b
val Rect2.right: Float get() = (this as r3.c_2).c
val Rect2.bottom: Float get() = (this as r3.c_2).d
