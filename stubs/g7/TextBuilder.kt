// Stand-in: R8's toString outlines (the same as g7.p1_2.p/u) under the readable name g7.TextBuilder.
package g7

object TextBuilder {
    @JvmStatic fun p(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder = p1_2.p(a, b, c, d, e)
    @JvmStatic fun u(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) = p1_2.u(builder, a, b, c, d)
}
