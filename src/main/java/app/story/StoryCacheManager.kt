package app.story

/**
 * The story media cache's version maps under the holder name that Java lambdas read as static
 * fields. They are CacheManager's own maps, so a bumped version reaches getStoryInfo.
 */
object StoryCacheManager {
    @JvmField
    val storyTimes: LinkedHashMap<Triple<String, String, String>, Long> =
        CacheManager.storyTimes as LinkedHashMap<Triple<String, String, String>, Long>

    /** The channel version map (PairCounterAction mode 0 bumps a channel's count). */
    @JvmField
    val channelTimes: LinkedHashMap<Pair<String, String>, Long> =
        CacheManager.channelTimes as LinkedHashMap<Pair<String, String>, Long>
}
