// Stand-in: DataStore core's internal UnInitialized state (a l6.v0_2) under the minified name l6.x0_2.
package l6

/** Not read yet: b is the one instance. */
class x0_2 private constructor() : v0_2(-1) {
    companion object {
        @JvmField val b = x0_2()
    }
}
