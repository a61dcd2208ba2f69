package app.story

/**
 * The story media cache's version maps under the holder name that Java lambdas read as static
 * fields (storyTimes, channelTimes, counters = the account map). They are CacheManager's own maps, so a bumped
 * version reaches getStoryInfo. Its monitor,
 * store and purge are CacheManager's too.
 */
object StoryCacheManager {
    @JvmField
    val storyTimes: LinkedHashMap<Triple<String, String, String>, Long> =
        CacheManager.storyTimes as LinkedHashMap<Triple<String, String, String>, Long>

    /** The channel version map (PairCounterAction mode 0 bumps a channel's count). */
    @JvmField
    val channelTimes: LinkedHashMap<Pair<String, String>, Long> =
        CacheManager.channelTimes as LinkedHashMap<Pair<String, String>, Long>

    /** The account version map (CounterAction bumps one account's count, or every other account's). */
    @JvmField
    val counters: MutableMap<String, Long> = CacheManager.accountTimes

    /** The channel version map keyed by (account, channel): CounterAction reads its accounts. */
    val keyedEntries: Map<Pair<String, String>, Long>
        get() = CacheManager.channelTimes

    /** The leased story media by key: CounterAction reads their accounts. */
    val entries: Map<String, CacheLease>
        get() = CacheManager.states

    /** CacheManager's monitor: eviction and purging of the story media store hold it. */
    @JvmField
    val monitor: Any = CacheManager.monitor

    /** The opened story media store (CacheManager.cache), null until CacheManager.openCache has run. */
    val cache: DecoderStore?
        get() = CacheManager.cache

    /** CacheManager.purgePending: drops the spans and decoded files of the keys waiting to be purged. */
    fun purgePending(store: DecoderStore) = CacheManager.purgePending(store)

    /** CacheManager.runOrDefer in the feed's order: the media that [evict] picks go, after [action] has run. */
    fun clear(evict: (CacheIdentity) -> Boolean, action: () -> Unit) = CacheManager.runOrDefer(action, evict)
}
