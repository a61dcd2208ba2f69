// Stand-in: a core MenuProvider as R8 inlined its onPrepareMenu into Toolbar's menu callback, under the minified
// name v6.u_2: a = its owner, s() = the owner's prepare-menu dispatch. No file shows more of it: abstract.
package v6

abstract class u_2 {
    abstract val a: Owner

    interface Owner {
        fun s()
    }
}
