// Stand-in: an R8-merged class under the minified name sc.b_2. Its case here: the DrawTransform that
// CanvasDrawScope's DrawContext hands out, as the inlined DrawScope.withTransform { clipPath(path) } reads it:
// field b = the DrawContext it acts on (as u3.b_2). u3's DrawContext.b makes one.
package sc

open class b_2(@JvmField val b: Any) {
    /** Kind 11: transport-runtime's EventStoreModule_PackageNameFactory over the context provider [provider]. */
    @JvmField var kind: Int = 0

    constructor(provider: Any?, kind: Int) : this(provider!!) {
        this.kind = kind
    }
}
