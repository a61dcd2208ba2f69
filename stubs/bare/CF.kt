// Stand-in glue: the cf names (firebase-firestore) as lowered Kotlin writes them without type arguments
// (`class X : cf.l`, an EventListener of any snapshot). Such a file imports this object as cf
// (`import bare.CF as cf`, one import line): `cf.l` is cf.l<Any?>. See bare.X2.
package bare

object CF {
    typealias l = cf.l<Any?>
}
