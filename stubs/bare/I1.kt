// Stand-in glue: the i1 names (androidx.collection) as lowered Kotlin writes them without type arguments
// (`val set = i1.s0_2()`, MutableScatterSet built directly). Such a file imports this object as i1
// (`import bare.I1 as i1`, one import line): `i1.s0_2` is MutableScatterSet<Any?>. See bare.X2.
package bare

object I1 {
    typealias s0_2 = androidx.collection.MutableScatterSet<Any?>
}
