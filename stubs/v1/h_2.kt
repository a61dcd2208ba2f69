// Stand-in: foundation's key lambda of item(key = ..) (`{ _: Int -> key }`) under the minified name v1.h_2;
// kind is R8's pool case (every case hands back the one key it holds).
package v1

class h_2(private val key: Any, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = key
}
