// Stand-in: foundation's LazyGridInterval (key, span, type, item) under the minified name w1.e_2; an interval
// that lowered grid content adds through w1.f_2's c.a(count, interval), handed on to the real scope's items(..).
package w1

class e_2(
    @JvmField val key: Function1<*, *>?,
    @JvmField val span: Function2<*, *, *>?,
    @JvmField val type: Function1<*, *>,
    @JvmField val item: Any,
)
