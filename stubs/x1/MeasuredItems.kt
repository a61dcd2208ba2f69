// Stand-in: a lazy layout's measure result under the minified name x1.c1_2, as the item-size collector
// (story/SwitchLambda kind 25) reads it: e = its measured items (a() = count, b(i) = the i-th item's packed size,
// width in the high 32 bits, height in the low). Foundation keeps the type internal: an interface with those members.
package x1

interface c1_2 {
    val e: Items?

    interface Items {
        fun a(): Int
        fun b(index: Int): Long
    }
}
