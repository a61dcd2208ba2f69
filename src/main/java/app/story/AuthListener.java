/*
 * Relays an auth-state callback into the story feed: each call to a re-runs
 * StoryFeedProducer.emitVisibleStories with the repository, list updater, producer scope, lock and
 * collections captured at construction. The constructor stores the caller's collection instances
 * as they are, so every emit triggered here works on the same maps, sets and list as any other
 * holder of those references.
 */
package app.story;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlinx.coroutines.channels.ProducerScope;

public final class AuthListener implements pe.e_2 {
    public final LinkedHashMap $cachedStories;
    public final ArrayList $expiredStoryIds;
    public final LinkedHashSet $forcedMetadataMisses;
    public final LinkedHashSet $knownAvatarKeys;
    public final LinkedHashSet $latestEmittedGroups;
    public final LinkedHashSet $privacyRefreshKeys;
    public final LinkedHashMap $queuedOwnerIds;
    /**
     * Passed through unchanged, so the same lock object reaches every emit call.
     */
    public final Object $producerLock;
    public final ProducerScope $this_callbackFlow;
    public final StoryRepository this$0;
    public final ListStateUpdater this$1;

    public AuthListener(StoryRepository storyRepository, ListStateUpdater listStateUpdater, ProducerScope callbackFlow, Object producerLock, ArrayList expiredStoryIds, LinkedHashMap cachedStories, LinkedHashSet latestEmittedGroups, LinkedHashSet knownAvatarKeys, LinkedHashSet forcedMetadataMisses, LinkedHashSet privacyRefreshKeys, LinkedHashMap queuedOwnerIds) {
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

    @Override // pe.e_2
    public final void a(FirebaseAuth firebaseAuth) {
        // The FirebaseAuth argument is not read; any auth change only triggers a fresh emit with
        // the captured state.
        StoryFeedProducer.emitVisibleStories(this.this$0, this.this$1, this.$this_callbackFlow, this.$producerLock, this.$expiredStoryIds, this.$cachedStories, this.$latestEmittedGroups, this.$knownAvatarKeys, this.$forcedMetadataMisses, this.$privacyRefreshKeys, this.$queuedOwnerIds);
    }
}
