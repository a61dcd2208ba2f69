// Stand-in glue: the l1 names (animation-core) as lowered Kotlin writes them with type arguments that the
// non-generic stand-in l1.c_2 (Animatable) lacks (`l1.c_2<Float, *>`). Such a file imports this object as l1
// (`import bare.L1 as l1`, one import line): `l1.c_2<T, V>` is l1.c_2.
// See bare.X2.
package bare

object L1 {
    @Suppress("UNUSED_TYPEALIAS_PARAMETER")
    typealias c_2<T, V> = l1.c_2
    typealias e0_2 = l1.e0_2<Any?, Any?>
    typealias d0_2 = l1.d0_2
    typealias f1_2 = l1.f1_2
}
