package app.story

/**
 * The story media cache's version maps under the holder name that Java lambdas read as static
 * fields. They are CacheManager's own maps, so a bumped version reaches getStoryInfo.
 */
object StoryCacheManager {
    @JvmField
    val storyTimes: LinkedHashMap<Triple<String, String, String>, Long> =
        CacheManager.storyTimes as LinkedHashMap<Triple<String, String, String>, Long>
}
