package util

/** A joinToString transform; kind 28 = the value's text (null as ""). */
class Transforms(private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = when (kind) {
        28 -> value?.toString().orEmpty()
        else -> throw UnsupportedOperationException("Transforms kind $kind")
    }
}
