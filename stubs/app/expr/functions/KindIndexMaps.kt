// Stand-in: the WhenMappings R8 made for the pipeline functions' `when` over a value's type case (firebase-firestore,
// not served), under the names KindIndexMapA..D: mapping[ordinal] is the branch of the type case (model.FieldValue's
// typeCode() - 1), 0 for the else branch. A (array functions): null value 1, array 2; B (logical maximum/minimum),
// C (string predicates), D (string concatenation): null value 1.
package app.expr.functions

private fun branches(vararg cases: Pair<Int, Int>): IntArray =
    IntArray(11).also { mapping -> for ((typeCode, branch) in cases) mapping[typeCode - 1] = branch }

object KindIndexMapA {
    @JvmField val mapping: IntArray = branches(1 to 1, 10 to 2)
}

object KindIndexMapB {
    @JvmField val mapping: IntArray = branches(1 to 1)
}

object KindIndexMapC {
    @JvmField val mapping: IntArray = branches(1 to 1)
}

object KindIndexMapD {
    @JvmField val mapping: IntArray = branches(1 to 1)
}
