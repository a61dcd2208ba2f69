// Stand-in: the type of Composer.Empty under the minified name x2.f_2 (see o_2).
package x2

class f_2 internal constructor() {
    override fun toString() = "Empty"
}
