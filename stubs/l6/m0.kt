// Stand-in: DataStore core's internal Final state (a l6.v0_2) under the minified name l6.m0.
package l6

/** The store is closed: b = why. */
class m0(@JvmField val b: Throwable) : v0_2(Int.MAX_VALUE)
