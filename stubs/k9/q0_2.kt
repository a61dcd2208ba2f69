// Stand-in: Media3 Transformer's ProgressHolder under the minified name k9.q0_2; a = its progress (percent),
// filled by k9.a1_2's progress query.
package k9

class q0_2 {
    @JvmField var a: Int = 0
}
