/*
 * Relays shared-preference changes into the story feed: on every change notification it re-runs
 * StoryFeedProducer.emitVisibleStories with the repository, list updater, producer scope, lock and
 * collections captured at construction. The stored collections are the caller's own instances, so
 * successive emits all work on the same caches.
 */
package app.story;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlinx.coroutines.channels.ProducerScope;

/**
 * SharedPreferences holds registered listeners only by weak reference, so whoever registers this
 * instance must keep a strong reference for callbacks to keep arriving.
 */
public final class PreferenceWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final LinkedHashMap $cachedStories;
    public final ArrayList $expiredStoryIds;
    public final LinkedHashSet $forcedMetadataMisses;
    public final LinkedHashSet $knownAvatarKeys;
    public final LinkedHashSet $latestEmittedGroups;
    public final LinkedHashSet $privacyRefreshKeys;
    public final LinkedHashMap $queuedOwnerIds;
    public final Object $producerLock;
    public final ProducerScope $this_callbackFlow;
    public final StoryRepository this$0;
    public final ListStateUpdater this$1;

    public PreferenceWatcher(StoryRepository storyRepository, ListStateUpdater listStateUpdater, ProducerScope callbackFlow, Object producerLock, ArrayList expiredStoryIds, LinkedHashMap cachedStories, LinkedHashSet latestEmittedGroups, LinkedHashSet knownAvatarKeys, LinkedHashSet forcedMetadataMisses, LinkedHashSet privacyRefreshKeys, LinkedHashMap queuedOwnerIds) {
        this.this$0 = storyRepository;
        this.this$1 = listStateUpdater;
        this.$this_callbackFlow = callbackFlow;
        this.$producerLock = producerLock;
        this.$expiredStoryIds = expiredStoryIds;
        this.$cachedStories = cachedStories;
        this.$latestEmittedGroups = latestEmittedGroups;
        this.$knownAvatarKeys = knownAvatarKeys;
        this.$forcedMetadataMisses = forcedMetadataMisses;
        this.$privacyRefreshKeys = privacyRefreshKeys;
        this.$queuedOwnerIds = queuedOwnerIds;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Neither the preferences object nor the changed key is read, so any key, including null,
        // causes a full emit. These two locals only alias fields.
        LinkedHashSet privacyRefreshKeys = this.$privacyRefreshKeys;
        LinkedHashMap queuedOwnerIds = this.$queuedOwnerIds;
        StoryFeedProducer.emitVisibleStories(this.this$0, this.this$1, this.$this_callbackFlow, this.$producerLock, this.$expiredStoryIds, this.$cachedStories, this.$latestEmittedGroups, this.$knownAvatarKeys, this.$forcedMetadataMisses, privacyRefreshKeys, queuedOwnerIds);
    }
}
