// Stand-in glue: the x2 names (Compose runtime) as lowered Kotlin writes them WITHOUT type arguments
// (`val state: x2.c1_2`, `x as x2.d3_2`), which Kotlin rejects for generic types. Such a file imports
// this object as x2 (`import bare.X2 as x2`, one import line): `x2.c1_2` then is x2.c1_2<Any?>, `x2.d3_2`
// is x2.d3_2<*>, and every other x2 name is the same type or object as in package x2 (so expressions such
// as `x2.j_2.B(..)` and `x2.h1_2(0f)` still reach the runtime layer). Nested type aliases need the
// compiler option -Xnested-type-aliases (pom.xml). Every name added to package x2 gets its line here.
package bare

object X2 {
    typealias c1_2 = x2.c1_2<Any?>
    typealias MutableState = x2.MutableState<Any?>
    typealias d3_2 = x2.d3_2<*>
    typealias h0_2 = androidx.compose.runtime.State<*>
    typealias e3_2<T> = x2.e3_2<T>
    typealias StateView<T> = x2.StateView<T>
    typealias MutableStateJoin<T> = x2.MutableStateJoin<T>
    typealias u1_2<T> = x2.u1_2<T>
    typealias ComposeBridge = x2.ComposeBridge
    typealias ComposerWrapper = x2.ComposerWrapper
    typealias LoweredBlock = x2.LoweredBlock
    typealias f_2 = x2.f_2
    typealias f0_2 = x2.f0_2
    typealias z_2 = x2.z_2
    typealias y1_2 = x2.y1_2
    typealias h1_2 = x2.h1_2
    typealias i1_2 = x2.i1_2
    typealias j0_2 = x2.j0_2
    typealias j1_2 = x2.j1_2
    typealias j_2 = x2.j_2
    typealias k0_2 = x2.k0_2
    typealias l1_2 = x2.l1_2
    typealias m0 = x2.m0
    typealias o_2 = x2.o_2
    typealias s1_2 = x2.s1_2
    typealias s_2 = x2.s_2
    typealias t0_2 = x2.t0_2
    typealias u_2 = x2.u_2
    typealias z0_2 = x2.z0_2
    typealias z1_2 = x2.z1_2
}
