// Stand-in glue: the j3 names (snapshot collections) as lowered Kotlin writes them without type arguments
// (`val items: j3.v_2`). Such a file imports this object as j3 (`import bare.J3 as j3`, one import
// line): `j3.v_2` is j3.v_2<Any?>, `j3.y_2` j3.y_2<Any?, Any?>, `j3.d0_2` j3.d0_2<Any?>; the other j3
// names are the same. See bare.X2.
package bare

object J3 {
    typealias v_2 = j3.v_2<Any?>
    typealias y_2 = j3.y_2<Any?, Any?>
    typealias d0_2 = j3.d0_2<Any?>
    typealias IdSet = j3.IdSet
    typealias PendingMap = j3.PendingMap
}
