/*
 * Converts a StoryMediaComposition to and from a string-keyed map of five numbers, accepting only
 * finite values inside fixed bounds. Writing refuses out-of-range input instead of clamping it,
 * and reading refuses missing or extra keys, non-numbers and out-of-range values, with both
 * directions using the same bounds.
 */
package app.story

object TransformCodec {
    fun transformToMap(value: StoryMediaComposition): LinkedHashMap<String, Double>? {
        // Any non-finite field yields null here, and since the input is non-null the comparison
        // below then returns null.
        val sanitized = if (value.scale.isFinite() && value.rotation.isFinite() && value.offsetX.isFinite() &&
            value.offsetY.isFinite() && value.aspectRatio.isFinite()
        ) {
            StoryMediaComposition(
                value.scale.coerceIn(0.2f, 6.0f),
                value.rotation.coerceIn(-180.0f, 180.0f),
                value.offsetX.coerceIn(-2.0f, 2.0f),
                value.offsetY.coerceIn(-2.0f, 2.0f),
                value.aspectRatio.coerceIn(0.25f, 4.0f),
            )
        } else {
            null
        }
        // Clamping each field and comparing with equals rejects any composition that clamping
        // would change, e.g. a scale of 7.0 would become 6.0, so no map is written.
        if (sanitized != value) return null
        return linkedMapOf(
            "scale" to sanitized.scale.toDouble(),
            "rotation" to sanitized.rotation.toDouble(),
            "offsetX" to sanitized.offsetX.toDouble(),
            "offsetY" to sanitized.offsetY.toDouble(),
            "aspectRatio" to sanitized.aspectRatio.toDouble(),
        )
    }

    fun parseTransform(raw: Any?): StoryMediaComposition? {
        val map = raw as? Map<*, *> ?: return null
        // Keys must match the set exactly; a missing, extra or non-string key rejects the whole
        // map.
        if (map.keys != TRANSFORM_KEYS) return null
        return StoryMediaComposition(
            scale = map.range("scale", .2, 6.0) ?: return null,
            rotation = map.range("rotation", -180.0, 180.0) ?: return null,
            offsetX = map.range("offsetX", -2.0, 2.0) ?: return null,
            offsetY = map.range("offsetY", -2.0, 2.0) ?: return null,
            aspectRatio = map.range("aspectRatio", .25, 4.0) ?: return null,
        )
    }

    val TRANSFORM_KEYS = setOf("scale", "rotation", "offsetX", "offsetY", "aspectRatio")

    /**
     * Any Number is widened to Double, checked finite and inside min..max inclusive, then narrowed
     * to Float; anything else gives null.
     */
    fun Map<*, *>.range(key: String, min: Double, max: Double): Float? =
        (this[key] as? Number)?.toDouble()?.takeIf { it.isFinite() && it in min..max }?.toFloat()
}
