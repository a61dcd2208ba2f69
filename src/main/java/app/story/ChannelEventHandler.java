/*
 * Handles each snapshot or error for one channel's subscriber document. It may first evict the
 * channel from CacheManager, then adds or removes the channel id in the permissions set while
 * holding the lock. Finally it passes every collection it holds to
 * StoryFeedProducer.emitVisibleStories, which republishes the feed. The caller supplies all the
 * collections and the lock, and emitVisibleStories receives the same lock and set that are updated
 * here.
 */
package app.story;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ProducerScope;

import app.firestore.SnapshotListener;
import app.firestore.DocumentSnapshot2;
import app.firestore.DocumentState;
import app.firestore.ErrorCode;
import app.firestore.FirestoreException;

/**
 * Snapshot listener for the account's entry in one channel's subscribers. It keeps the shared set
 * of subscribed channels in step, then re-emits the visible stories.
 */
public final class ChannelEventHandler implements SnapshotListener {
   public final StoryRepository session;
   public final StoryChannel $channel;
   public final Object lock;
   public final LinkedHashSet permissions;
   public final ListStateUpdater sink;
   public final ProducerScope producer;
   public final ArrayList pending;
   public final LinkedHashMap cache;
   public final LinkedHashSet added;
   public final LinkedHashSet active;
   public final LinkedHashSet removed;
   public final LinkedHashMap results;

   public ChannelEventHandler(StoryRepository $session, StoryChannel $channel, Object $lock, LinkedHashSet $permissions, ListStateUpdater $sink, ProducerScope $producer, ArrayList $pending, LinkedHashMap $cache, LinkedHashSet $added, LinkedHashSet $active, LinkedHashSet $removed, LinkedHashMap $results) {
      this.session = $session;
      this.$channel = $channel;
      this.lock = $lock;
      this.permissions = $permissions;
      this.sink = $sink;
      this.producer = $producer;
      this.pending = $pending;
      this.cache = $cache;
      this.added = $added;
      this.active = $active;
      this.removed = $removed;
      this.results = $results;
   }

   @Override
   public final void onPermissionResult(Object value, FirestoreException error) {
      StoryRepository session = this.session;
      StoryChannel channel = this.$channel;
      Object lock = this.lock;
      Set permissions = this.permissions;
      DocumentSnapshot2 snapshot = (DocumentSnapshot2) value;
      // The code is null when there is no error, so a successful snapshot can never match the
      // permission-denied check below.
      ErrorCode code = error != null ? error.code : null;
      // drop the cached channel once access is denied or the subscription is gone
      if (code == ErrorCode.PERMISSION_DENIED || snapshot != null && !snapshot.state.isFromCache && snapshot.isMissing()) {
         CoroutineScope cacheScope = CacheManager.scope;
         // Eviction is keyed by the session uid and the channel id. A cached or existing snapshot
         // with no denial leaves the cache untouched.
         CacheManager.removeChannel(session.uid, channel.id);
      }

      // The set is only changed while holding the lock, because the same lock and set are handed
      // to emitVisibleStories.
      synchronized (lock) {
         DocumentState state;
         // Only a server snapshot of an existing document with no pending local writes and no
         // error adds the id. Any error, null snapshot, cached data, pending write or missing
         // document removes it. For example, a cached snapshot removes the id, and a later server
         // snapshot adds it back.
         if (error == null && snapshot != null && !(state = snapshot.state).isFromCache && !state.hasPendingWrites && !snapshot.isMissing()) {
            permissions.add(channel.id);
         } else {
            permissions.remove(channel.id);
         }
      }

      // Runs outside the synchronized block and after every callback, whether the id was added or
      // removed.
      StoryFeedProducer.emitVisibleStories(session, this.sink, this.producer, lock, this.pending, this.cache, this.added, this.active, permissions, this.removed, this.results);
   }
}
