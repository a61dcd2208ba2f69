// Stand-in: DataStore core's internal Data state (a l6.v0_2) under the minified name l6.d_2.
package l6

/** Data read at version [version]: b = the value, c = its hash when read. */
class d_2(@JvmField val b: Any?, @JvmField val c: Int, version: Int) : v0_2(version) {
    /** The value, under its readable name. */
    val value: Any? get() = b
}
