// Stand-in: foundation's LazyListScope under the name v1.LazyListScope that lowered Kotlin list content takes:
// the same scope as v1.j_2 (item/items hand on to the real list scope).
package v1

typealias LazyListScope = j_2
