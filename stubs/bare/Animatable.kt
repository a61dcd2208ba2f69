// Stand-in glue: app.internal.Animatable (= l1.c_2, not generic) as Kotlin callers write it with type arguments
// (`Animatable<Float, *>`). Such a file imports this name instead (one import line); the arguments are dropped.
package bare

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Animatable<T, V> = l1.c_2
