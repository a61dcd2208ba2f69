// Stand-in: androidx.core's PathParser.PathDataNode under the minified name t5.d_2 (its constructors are not
// public): a path command letter and its numbers; the copy constructor copies the numbers.
package t5

class d_2(@JvmField val mType: Char, @JvmField val mParams: FloatArray) {
    constructor(node: d_2) : this(node.mType, node.mParams.copyOf())
}
