// Stand-ins: foundation lazy-layout internals under their minified names in x1, in the shapes that their disposes
// (DisposableAction kinds 16, 17 and else) and the sticky item's content (ComposeLambda2 kind 16) use.
// z_2: an item's cached content (a = key, c = its last index, d = the content, dropped when the item leaves);
// o0_2: a holder of a linked part c whose flag b it clears as it lets go; j0_2: a holder whose f marks it disposed.
package x1

class z_2(@JvmField val a: Any, @JvmField var c: Int) {
    @JvmField var d: Any? = null
}

class o0_2 {
    @JvmField var c: Part? = null

    class Part {
        @JvmField var b = false
    }
}

class j0_2 {
    @JvmField var f = false
}
