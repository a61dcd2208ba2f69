// Stand-in: DataStore core's internal ReadException state (a l6.v0_2) under the minified name l6.p0_2.
package l6

/** Reading failed: b = the error, rethrown to readers. */
class p0_2(@JvmField val b: Throwable, version: Int) : v0_2(version) {
    /** The error, under its readable name. */
    val exception: Throwable get() = b
}
