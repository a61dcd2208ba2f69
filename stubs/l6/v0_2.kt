// Stand-in: DataStore core's internal State (datastore-core 1.1's androidx.datastore.core.State, internal there)
// under the minified name l6.v0_2, with its kinds: x0_2 UnInitialized, d_2 Data, p0_2 ReadException, m0 Final.
// a = the version the state was read at (-1 where it has none).
package l6

abstract class v0_2(@JvmField val a: Int)

/** Not read yet: b is the one instance. */
class x0_2 private constructor() : v0_2(-1) {
    companion object {
        @JvmField val b = x0_2()
    }
}

/** Data read at version [version]: b = the value, c = its hash when read. */
class d_2(@JvmField val b: Any?, @JvmField val c: Int, version: Int) : v0_2(version)

/** Reading failed: b = the error, rethrown to readers. */
class p0_2(@JvmField val b: Throwable, version: Int) : v0_2(version)

/** The store is closed: b = why. */
class m0(@JvmField val b: Throwable) : v0_2(Int.MAX_VALUE)
