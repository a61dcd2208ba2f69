/*
 * Process-wide map from thread key to pair; unknown keys give null.
 */
package app.chat

object PairRegistry {

    val pairsByKey =
        LinkedHashMap<String, Pair<*, *>>()

    fun getPair(
        threadKey: String,
    ): Pair<*, *>? =
        pairsByKey[threadKey]
}
