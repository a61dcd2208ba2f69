// Stand-in: animation-core's minified classes as the package app.internal also names them (the same names as
// in package l1: Animatable c_2, the tween/spring factory d_2, animate e1_2, the easings x_2, TweenSpec r1_2).
package app.internal

typealias c_2 = l1.c_2
typealias d_2 = l1.d_2
typealias e1_2 = l1.e1_2
typealias x_2 = l1.x_2
typealias r1_2 = l1.r1_2
