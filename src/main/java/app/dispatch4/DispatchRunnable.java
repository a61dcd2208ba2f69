/*
 * Holds one small job chosen by an integer kind, and run() performs it once. The constructor
 * stores the kind and two untyped objects. run() switches on the kind and casts target and
 * argument to the types that branch needs, so a mismatched pair fails with ClassCastException only
 * when run. The branches cover several kinds of work: Firestore credential and reachability
 * changes, local target bookkeeping, loading an App Check token from SharedPreferences, logging
 * stream headers and closes, CameraX surface setup for two pipelines, and wrappers that run a task
 * and then complete a source or release a semaphore. Branches share no state; each uses only the
 * objects it is given.
 */
package app.dispatch4;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.LongSparseArray;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.core.util.Pair;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.ListenerSet;

import app.appcheck.AppCheckToken;
import app.appcheck.TokenStore;
import app.appcheck.UserCallbackRegistry;
import app.auth.User;
import app.checks.Log2;
import app.dispatch.TaggedCallback;
import app.iterators.ChannelPostCache;
import app.channel.FlowCollector2;
import app.channel.SetChatMutedContinuation;
import app.collections.ConferenceManager;
import app.collections.ExchangeRepository;
import app.collections.NotificationPostTask;
import app.collections.UpdateDelivery;
import app.concurrent.Releasable;
import app.concurrent.SemaphoreReleaser;
import app.concurrent.SemaphoreTask;
import app.concurrent.TimedTask;
import app.dispatch5.TypedDelegate;
import app.editor.CompleteListener;
import app.editor.ContactSyncTask;
import app.editor.EditorAction;
import app.editor.SyncRequest;
import app.events.EventHandler;
import app.listeners.ListenerSource;
import app.local.DocumentTarget;
import app.local.StartTask;
import app.local.TargetChange;
import app.model.DocumentKey;
import app.task.MessageProcessor;
import app.task.Resolver;
import app.ranges.ScrollRangeSpec;
import app.render.FrameCallback;
import app.render.FrameListener;
import app.util.ResultListener;
import app.headers.ChannelPostUtils;
import app.rpc.ChannelSettings;
import app.rpc.DeadKeyState;
import app.rpc.Header;
import app.rpc.HeaderKey;
import app.scheduling.Publisher;
import app.stream.HeaderFilter;
import app.stream.NetworkState;
import app.stream.StreamHandler;
import app.stream.StreamState;
import app.surfaces.SurfaceCallback;
import app.dispatch3.TaskDispatcher;
import app.texture.TextureCallback;
import app.texture.TextureController;
import app.trees.ObjectTreeMap;
import app.video.StringFormatter;

import callbacks.ResultSink;

import cells.FlagCell;

import collection.ImmutableSortedSet;

import com.google.android.gms.internal.firebase_auth_api.y7_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;

import connectivity.Reachability;

import inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;

import local.LocalCache;
import local.MutationQueue;
import local.Persistence;
import local.TargetData;

import logging.Logger;

import model.Version;

import mutation.Mutation;
import mutation.MutationBatch;

import org.json.JSONException;
import org.json.JSONObject;

import pipeline.CameraPipeline;

/**
 * Runs one of several small tasks, selected by {@code kind}, on the given
 * {@code target} and {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * The object the chosen branch acts on. Its runtime type must match the cast in the case for
     * kind, or run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Second input to the branch, such as a User, a callback, a Future or a surface request. Each
     * case casts it just as it casts target.
     */
    public final Object argument;
    /**
     * Picks the case in run(). Values 0 to 28 each have their own branch; any other value runs the
     * default branch, which expects a Resolver and an InterruptedException.
     */
    public final int kind;

    /**
     * Stores the three values without checking them, so a wrong pairing shows up only when run()
     * casts.
     */
    public DispatchRunnable(int operation, Object task, Object arg) {
        this.kind = operation;
        this.target = task;
        this.argument = arg;
    }

    @Override
    public void run() {
        // Each case ends with break or is the last branch, so no case falls through into the next.
        switch (kind) {
            case 0: {
                y7_2 client = (y7_2) target;
                User user = (User) argument;
                // This check runs before the engine is read and dereferenced below; its message
                // names the precondition.
                Log2.check((SyncEngine) client.f != null, "SyncEngine not yet initialized");
                Logger.log(1, "FirestoreClient", new Object[] { user.uid }, "Credential changed. Current user: %s");
                SyncEngine syncEngine = (SyncEngine) client.f;
                // The comparison is made before currentUser is overwritten. When the user is the
                // same, only the remote store restart further down runs.
                boolean sameUser = syncEngine.currentUser.equals(user);
                syncEngine.currentUser = user;
                if (!sameUser) {
                    HashMap pendingWrites = syncEngine.pendingWritesCallbacks;
                    Iterator entries = pendingWrites.entrySet().iterator();
                    while (entries.hasNext()) {
                        // Every pending waitForPendingWrites source in every entry is failed with
                        // code CANCELLED, and the message ties it to the user change.
                        for (TaskCompletionSource source : (List<TaskCompletionSource>) ((Map.Entry) entries.next())
                                .getValue()) {
                            source.setException(new FirebaseFirestoreException(
                                    "'waitForPendingWrites' task is cancelled due to User change.",
                                    FirebaseFirestoreException.Code.CANCELLED));
                        }
                    }
                    // Clearing after the loop removes the sources that have just been failed from
                    // the map.
                    pendingWrites.clear();
                    LocalCache localStore = syncEngine.localStore;
                    Persistence persistence = localStore.persistence;
                    // The old user's batches are read before handleUserChange switches the queue,
                    // so the writes of both users feed the changed-key set.
                    List oldBatches = localStore.mutationQueue.allMutationBatches();
                    localStore.handleUserChange(user);
                    // The index manager and then the mutation queue are started for the new user,
                    // and only after that are the new batches read from the queue.
                    persistence.runTask("Start IndexManager", new StartTask(localStore, 0));
                    persistence.runTask("Start MutationQueue", new StartTask(localStore, 1));
                    List newBatches = localStore.mutationQueue.allMutationBatches();
                    // Starts from the empty key set. insert's result is assigned back each time,
                    // and a key found in both users' batches ends up once in the set.
                    ImmutableSortedSet changedKeys = DocumentKey.EMPTY_KEY_SET;
                    // Collect the keys touched by the batches of both the old and the new user.
                    for (Iterator batchLists = Arrays.asList(new List[] { oldBatches, newBatches }).iterator(); batchLists
                            .hasNext();) {
                        List batches = (List) batchLists.next();
                        Iterator batchIter = batches.iterator();
                        while (batchIter.hasNext()) {
                            for (Mutation mutation : (List<Mutation>) ((MutationBatch) batchIter.next()).getMutations()) {
                                changedKeys = changedKeys.insert(mutation.getKey());
                            }
                        }
                    }
                    // Documents for every touched key are read from the local documents and
                    // emitted as new snapshots.
                    syncEngine.emitNewSnapshots(localStore.localDocuments.getDocuments(changedKeys), null);
                }
                FlagCell remoteStore = syncEngine.remoteStore;
                // Runs whether or not the user changed, but streams are restarted only when the
                // remote store has been started.
                if (remoteStore.started) {
                    Logger.log(1, "RemoteStore", new Object[0], "Restarting streams for new credential.");
                    remoteStore.restart();
                }
                break;
            }
            case 1: {
                NotificationPostTask taskin = (NotificationPostTask) target;
                UpdateDelivery out = (UpdateDelivery) argument;
                try {
                    // Never thrown; they only declare the exceptions caught below.
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Only ExecutionException and InterruptedException are sent to onError. Any
                    // other exception thrown by deliver propagates out of run().
                    out.deliver(taskin.result.value);
                } catch (ExecutionException | InterruptedException ex) {
                    out.onError(ex);
                }
                break;
            }
            case 2: {
                EventHandler dis1 = (EventHandler) target;
                ExchangeRepository arg = (ExchangeRepository) argument;
                ((androidx.lifecycle.h0_2) dis1.handler).i(arg);
                break;
            }
            case 3: {
                EventHandler dis2 = (EventHandler) target;
                ResultSink or2 = (ResultSink) argument;
                ConferenceManager obtained = (ConferenceManager) ((androidx.lifecycle.h0_2) dis2.handler).d();
                // A null value from the handler means nothing has been stored yet. The sink then
                // gets a failure instead of a null config.
                if (obtained == null) {
                    or2.onFailure(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    or2.onSuccess(obtained.config);
                }
                break;
            }
            case 4: {
                ExchangeRepository t1 = (ExchangeRepository) target;
                ConferenceManager arg = (ConferenceManager) argument;
                // The config is passed on only while the ready flag is true; otherwise the update
                // is dropped.
                if (t1.ready.get()) {
                    t1.callback.accept(arg.config);
                }
                break;
            }
            case 5: {
                LocalCache dis = (LocalCache) target;
                ArrayList<TargetChange> arg = (ArrayList<TargetChange>) argument;
                SparseArray<TargetData> targetDataMap = dis.activeTargets;
                TypedDelegate t3 = dis.typedDelegate;
                // Example for one change with targetId 4, added {a} and removed {b}. First (a,4)
                // is inserted into both sets. Then b gets a reference through the reference
                // delegate, and (b,4) is removed from both sets. Finally, if the change is not
                // current, the target data is rebuilt.
                for (TargetChange target1 : arg) {
                    int id = target1.targetId;
                    ImmutableSortedSet addedDocuments = target1.addedKeys;
                    Iterator addedIter = addedDocuments.iterator();
                    while (true) {
                        // The iterator from ImmutableSortedSet must be a ChannelPostCache; its
                        // delegate's hasNext decides when the loop ends.
                        ChannelPostCache cursor = (ChannelPostCache) addedIter;
                        if (!((Iterator) cursor.source).hasNext()) {
                            break;
                        }
                        DocumentKey key = (DocumentKey) cursor.next();
                        DocumentTarget dt = new DocumentTarget(key, id);
                        // The same DocumentTarget goes into both sets. Both fields are reassigned
                        // because insert yields the set to keep.
                        t3.first = ((ImmutableSortedSet) t3.first).insert(dt);
                        t3.second = ((ImmutableSortedSet) t3.second).insert(dt);
                    }
                    ImmutableSortedSet removedDocuments = target1.removedKeys;
                    Iterator removedIter = removedDocuments.iterator();
                    while (true) {
                        ChannelPostCache cursor = (ChannelPostCache) removedIter;
                        if (!((Iterator) cursor.source).hasNext()) {
                            break;
                        }
                        DocumentKey key = (DocumentKey) cursor.next();
                        // This whole pass over the removed keys finishes before the second pass
                        // removes their pairs from the sets.
                        dis.persistence.referenceDelegate().addReference(key);
                    }
                    // A fresh iterator is needed because the previous pass used up the first one.
                    removedIter = removedDocuments.iterator();
                    while (true) {
                        ChannelPostCache cursor = (ChannelPostCache) removedIter;
                        if (!((Iterator) cursor.source).hasNext()) {
                            break;
                        }
                        DocumentKey key = (DocumentKey) cursor.next();
                        DocumentTarget docTarget = new DocumentTarget(key, id);
                        t3.first = ((ImmutableSortedSet) t3.first).remove(docTarget);
                        t3.second = ((ImmutableSortedSet) t3.second).remove(docTarget);
                    }
                    // Only changes not marked current rebuild the target data, taking the current
                    // snapshot version as the new entry's limbo-free version.
                    if (!target1.current) {
                        TargetData oldData = targetDataMap.get(id);
                        // A change for a target id missing from activeTargets is rejected here,
                        // before oldData is dereferenced.
                        Log2.check(oldData != null, "Can't set limbo-free snapshot version for unknown target: %s", id);
                        Version lastLimbo = oldData.snapshotVersion;
                        // Every field is copied from oldData except the fifth and sixth
                        // constructor arguments. Both of these are set to oldData.snapshotVersion.
                        TargetData newData = new TargetData(
                                oldData.targetId,
                                oldData.sequenceNumber,
                                oldData.purpose, oldData.snapshotVersion,
                                lastLimbo,
                                lastLimbo,
                                oldData.resumeToken, oldData.expectedCount);
                        targetDataMap.put(id, newData);
                        // The remote side hears about the new data only when shouldUpdate, given
                        // the old data, the new data and null, returns true.
                        if (LocalCache.shouldUpdate(oldData, newData, null)) {
                            dis.remote.onTargetData(newData);
                        }
                    }
                }
                break;
            }
            case 6: {
                LocalCache ds = (LocalCache) target;
                // The argument is a protobuf value that becomes the mutation queue's stream token.
                com.google.protobuf.l arg = (com.google.protobuf.l) argument;
                MutationQueue queue = ds.mutationQueue;
                // The resume token is stored on the queue and persisted at once by saveToken().
                queue.setStreamToken(arg);
                queue.saveToken();
                break;
            }
            case 7: {
                ResultSink sink = (ResultSink) target;
                Future<?> task = (Future<?>) argument;
                // The sink is completed with null before the future is cancelled. cancel(true)
                // allows the thread running the future to be interrupted.
                sink.onSuccess(null);
                task.cancel(true);
                break;
            }
            case 8: {
                Publisher src = (Publisher) target;
                app.handlers.Handler dis = (app.handlers.Handler) argument;
                // The publisher's value is read when run() executes, not when this task was built.
                dis.handle(src.getValue());
                break;
            }
            case 9: {
                app.video.h1_2 dis4 = (app.video.h1_2) target;
                k9.w0_2 viewModel = (k9.w0_2) argument;
                ListenerSet sc = (ListenerSet) dis4.scheduler;
                // ListenerSet.sendEvent queues the TaggedCallback for the source and view model
                // and flushes it at once; -1 is passed as the event flag.
                sc.sendEvent(-1, new TaggedCallback(dis4, viewModel));
                break;
            }
            case 10: {
                CompleteListener task = (CompleteListener) target;
                FlowCollector2 cache = (FlowCollector2) argument;
                ContactSyncTask contactSync = task.contactSync;
                // The muted snapshot, chat id and title are all written into the shared
                // SyncRequest before the event is queued, so listeners see the whole request.
                SetChatMutedContinuation muted = cache.snapshot();
                Pair d = task.titles;
                String chatId = (String) d.first;
                String title = (String) d.second;
                SyncRequest req = (SyncRequest) contactSync.request;
                req.muted = muted;
                req.chatId = chatId;
                req.title = title;
                EditorAction de = (EditorAction) contactSync.action;
                // The pending callback is cleared first. Then a TaggedCallback carrying the sync
                // task and 28 is queued with flag -1 and flushed right away.
                de.pendingCallback = null;
                ListenerSet sch = de.scheduler;
                sch.queueEvent(-1, new TaggedCallback(contactSync, 28));
                sch.flushEvents();
                break;
            }
            case 11: {
                CancellableContinuation task = (CancellableContinuation) target;
                HandlerContext context = (HandlerContext) argument;
                // resumeUndispatched resumes the coroutine with Unit in the calling thread,
                // without going through the handler context's dispatch.
                task.resumeUndispatched(context, Unit.INSTANCE);
                break;
            }
            case 12: {
                UserCallbackRegistry dis = (UserCallbackRegistry) target;
                TaskCompletionSource<Void> completer = (TaskCompletionSource<Void>) argument;
                TokenStore t2 = dis.tokenStore;
                int type = TokenStore.TOKEN_FORMAT;
                Provider provider = t2.prefsProvider;
                AppCheckToken token = null;
                // Both stored strings are read through the provider. A missing key yields null,
                // and then no token is built.
                String rType = ((SharedPreferences) provider.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String rToken = ((SharedPreferences) provider.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                try {
                    // Parsing is tried only when both the type and the token string exist.
                    // Otherwise token stays null and the cached token is left as it was.
                    if ((rType != null) && (rToken != null)) {
                        if (rType == null)
                            throw new NullPointerException("Name is null");
                        int typeCode;
                        // Only the two known type names map to codes: DEFAULT to 1 and UNKNOWN to
                        // 2. Any other name throws IllegalArgumentException, and the outer catch
                        // handles it by deleting both stored keys.
                        if (rType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            typeCode = 1;
                        } else if (rType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                            typeCode = 2;
                        } else {
                            throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(rType));
                        }
                        // StringFormatter.kindOf maps the code to a branch. Result 0 parses the
                        // string as JSON, result 1 passes it to AppCheckToken.fromString, and any
                        // other result leaves token null.
                        switch (StringFormatter.kindOf(typeCode)) {
                            case 0:
                                try {
                                    // The JSON must hold token, receivedAt and expiresIn. A
                                    // missing or wrongly typed field throws JSONException, which
                                    // yields no token but leaves storage untouched. The
                                    // constructor takes them in the order token, expiresIn,
                                    // receivedAt.
                                    JSONObject json = new JSONObject(rToken);
                                    String ils = json.getString("token");
                                    long rtime = json.getLong("receivedAt");
                                    long etime = json.getLong("expiresIn");
                                    token = new AppCheckToken(ils, etime, rtime);
                                } catch (JSONException jsonException) {
                                    jsonException.getMessage();
                                    token = null;
                                }
                                break;
                            case 1:
                                token = AppCheckToken.fromString(rToken);
                        }
                    } else {
                        token = null;
                    }
                } catch (IllegalArgumentException ex) {
                    // Any IllegalArgumentException raised while reading the pair removes both
                    // stored entries through an apply() edit, so this pair is not read again.
                    ex.getMessage();
                    ((SharedPreferences) provider.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                }
                AppCheckToken cached = token;
                // A null token leaves any token cached earlier in place.
                if (cached != null) {
                    dis.cachedToken = token;
                }
                // Reached whether or not a token was loaded, so waiters are released even when
                // storage was empty or invalid.
                completer.setResult(null);
                break;
            }
            case 13: {
                app.flows.FlowCollector2 task1 = (app.flows.FlowCollector2) target;
                LongSparseArray arg1 = (LongSparseArray) argument;
                ObjectTreeMap.map(task1, arg1);
                break;
            }
            case 14: {
                ScrollRangeSpec dis = (ScrollRangeSpec) target;
                ChannelPostUtils arg2 = (ChannelPostUtils) argument;
                StreamHandler t2 = (StreamHandler) dis.stream;
                HashMap<String, String> headers = new HashMap<>();
                Set<String> names;
                // Header names are gathered into a set. A count of zero skips the loop and uses
                // the shared empty set.
                int count2 = arg2.getCount();
                if (count2 == 0) {
                    names = Collections.EMPTY_SET;
                } else {
                    Set nameSet = new HashSet(count2);
                    int i2 = 0;
                    for (int count0 = arg2.getCount(); i2 < count0; ++i2) {
                        byte[] arr = arg2.bytesAt(i2);
                        // The String(byte[], int) constructor maps each byte to a char whose high
                        // byte is 0, so bytes 0x61 0x62 become "ab".
                        String name1 = new String(arr, 0);
                        nameSet.add(name1);
                    }
                    names = Collections.unmodifiableSet(nameSet);
                }

                for (String name : names) {
                    // Names are checked against the allow list in lower case using Locale.ENGLISH.
                    // For example, "X-Foo" is tested as "x-foo", but the map keeps the original
                    // spelling as its key.
                    String lowerName = name.toLowerCase(Locale.ENGLISH);
                    if (HeaderFilter.allowed.contains(lowerName)) {
                        Header keyType = ChannelPostUtils.keyType;
                        BitSet mask = DeadKeyState.mask;
                        HeaderKey key = new HeaderKey(name, keyType);
                        // The value is looked up with a HeaderKey built from the original name and
                        // the shared key type.
                        String value = (String) arg2.lookup(key);
                        headers.put(name, value);
                    }
                }
                // Nothing is logged when no allowed header is present.
                if (!headers.isEmpty()) {
                    // The stream's identity hash, printed in hex by %x, tags the log line so lines
                    // from different streams can be told apart.
                    int streamId = System.identityHashCode(t2);
                    Logger.log(1, t2.getClass().getSimpleName(), new Object[] { streamId, headers }, "(%x) Stream received headers: %s");
                }
                break;
            }
            case 15: {
                ScrollRangeSpec dis = (ScrollRangeSpec) target;
                ChannelSettings arg2 = (ChannelSettings) argument;
                StreamHandler t2 = (StreamHandler) dis.stream;
                // An OK status logs at level 1 without the status. Any other status logs at level
                // 2 and includes it. Either way the stream is then closed in the Error state with
                // that status.
                if (arg2.isOk()) {
                    int streamId = System.identityHashCode(t2);
                    Logger.log(1, t2.getClass().getSimpleName(), new Object[] { streamId }, "(%x) Stream closed.");
                } else {
                    int streamId = System.identityHashCode(t2);
                    Logger.log(2, t2.getClass().getSimpleName(), new Object[] { streamId, arg2 }, "(%x) Stream closed with status: %s.");
                }
                // Closing is valid only for a started stream. This check runs after the log line
                // and before close.
                Log2.check(t2.isStarted(), "Can't handle server close on non-started stream!");
                t2.close(StreamState.Error, arg2);
                break;
            }
            case 16: {
                FlagCell dis = (FlagCell) target;
                Reachability arg2 = (Reachability) argument;
                NetworkState state = (NetworkState) dis.network;
                Reachability expected = Reachability.REACHABLE;
                boolean unchanged;
                // unchanged is true when the new reachability matches the stored status. That
                // means REACHABLE with hasFlag true for 2, or UNREACHABLE with hasFlag true for 3.
                // For example, REACHABLE while hasFlag reports false for 2 counts as a change.
                if (arg2.equals(expected) && StringFormatter.hasFlag(state.status, 2)) {
                    unchanged = true;
                } else {
                    expected = Reachability.UNREACHABLE;
                    if (arg2.equals(expected) && StringFormatter.hasFlag(state.status, 3)) {
                        unchanged = true;
                    } else {
                        unchanged = false;
                    }
                }
                // Streams restart only on a change and only if the remote store was started;
                // otherwise the event has no effect.
                if (!unchanged && dis.started) {
                    Logger.log(1, "RemoteStore", new Object[0], "Restarting streams for network reachability change.");
                    dis.restart();
                }
                break;
            }
            case 17: {
                CameraPipeline src = (CameraPipeline) target;
                FrameListener frameListener = (FrameListener) argument;
                src.frameListeners.add(frameListener);
                break;
            }
            case 18: {
                CameraPipeline src = (CameraPipeline) target;
                SurfaceOutput surfaceRequest = (SurfaceOutput) argument;
                // The output surface is requested on the pipeline's executor with a
                // SurfaceCallback of kind 1. It is then registered with the renderer and stored in
                // surfaceMap under its SurfaceOutput.
                Surface surface = surfaceRequest.getSurface(src.cameraId, new SurfaceCallback(1, src, surfaceRequest));
                src.renderer.registerOutputSurface(surface);
                src.surfaceMap.put(surfaceRequest, surface);
                break;
            }
            case 19: {
                CameraPipeline src = (CameraPipeline) target;
                SurfaceRequest config = (SurfaceRequest) argument;
                // count is increased before any surface work, so it also counts a request whose
                // setup throws below.
                src.count++;
                OpenGlRenderer enc = src.renderer;
                // getTextureName checks the renderer is initialized and on its GL thread before a
                // SurfaceTexture is created on its texture id.
                SurfaceTexture surfaceTexture = new SurfaceTexture(enc.getTextureName());
                Size size = config.getResolution();
                // The texture's buffer size is set to the requested resolution, for example 1920
                // by 1080, before the Surface wrapping it is handed out.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                Executor cameraId = src.cameraId;
                TaskDispatcher taskDispatcher = new TaskDispatcher(22, src, config);
                // Transformation updates reach the pipeline on its executor through a
                // TaskDispatcher of kind 22 that holds the pipeline and the request.
                config.setTransformationInfoListener(cameraId, taskDispatcher);
                FrameCallback renderFrameCallback = new FrameCallback(src, config, surfaceTexture, surface);
                // The surface is provided with a FrameCallback that holds the texture and the
                // surface. The frame-available listener on frameHandler is attached only after
                // that.
                config.provideSurface(surface, cameraId, renderFrameCallback);
                surfaceTexture.setOnFrameAvailableListener(src, src.frameHandler);
                break;
            }
            case 20: {
                SurfaceOutput request = (SurfaceOutput) target;
                AtomicReference<ResultListener> ref = (AtomicReference<ResultListener>) argument;
                ResultListener listener = ref.get();
                // Builds a request-close event for this output and passes it to whatever listener
                // the reference holds when run() executes.
                SurfaceOutput.Event result = SurfaceOutput.Event.of(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, request);
                listener.accept(result);
                break;
            }
            case 21: {
                TaskCompletionSource<Object> src = (TaskCompletionSource<Object>) target;
                Callable<?> task = (Callable<?>) argument;
                try {
                    // The callable's result completes the source. On any Exception the source is
                    // failed, and the exception is also rethrown wrapped in a RuntimeException, so
                    // the executing thread sees it too.
                    src.setResult(task.call());
                } catch (Exception e) {
                    src.setException(e);
                    throw new RuntimeException(e);
                }
                break;
            }
            case 22: {
                Runnable src = (Runnable) target;
                Releasable arg = (Releasable) argument;
                try {
                    src.run();
                } finally {
                    // The releaser's semaphore is released in finally whether or not src.run
                    // throws. The argument must be a SemaphoreReleaser for this cast to succeed.
                    SemaphoreReleaser rel = (SemaphoreReleaser) arg;
                    rel.semaphore.release();
                }
                break;
            }
            case 23: {
                TimedTask src = (TimedTask) target;
                Runnable task = (Runnable) argument;
                // The start time is stored in epoch milliseconds just before the task runs, so it
                // marks the start, not the end.
                long currentTime = (new Date()).getTime();
                src.startTime = currentTime;
                task.run();
                break;
            }
            case 24: {
                SemaphoreTask src = (SemaphoreTask) target;
                Runnable task = (Runnable) argument;
                // The release is in a finally block, so it happens even when run throws.
                try {
                    task.run();
                } finally {
                    src.semaphore.release();
                }
                break;
            }
            case 25: {
                TextureController src = (TextureController) target;
                SurfaceRequest config = (SurfaceRequest) argument;
                src.count++;
                // isPrimary decides which texture id backs the new SurfaceTexture and which field
                // stores it. As in the pipeline case, count rises before the surface is built.
                boolean front = config.isPrimary();
                Size size = config.getResolution();
                // front selects which texture id backs the new SurfaceTexture (getTextureName checks
                // the renderer is initialized and on its GL thread).
                SurfaceTexture surfaceTexture = new SurfaceTexture(src.surfaces.getTextureName(front));
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                Executor cameraId = src.cameraId;
                TextureCallback renderFrameCallback = new TextureCallback(src, surfaceTexture, surface);
                config.provideSurface(surface, cameraId, renderFrameCallback);
                // Only the back texture gets the frame-available listener here. The front texture
                // is just stored in frontTexture.
                if (front) {
                    src.frontTexture = surfaceTexture;
                } else {
                    src.backTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(src, src.frameHandler);
                }
                break;
            }
            case 26: {
                TextureController src = (TextureController) target;
                SurfaceOutput surfaceRequest = (SurfaceOutput) argument;
                // Matches the pipeline output case, except that it uses a SurfaceCallback of kind
                // 2 and registers the surface with the controller's surfaces.
                Surface surface = surfaceRequest.getSurface(src.cameraId, new SurfaceCallback(2, src, surfaceRequest));
                src.surfaces.registerOutputSurface(surface);
                src.surfaceMap.put(surfaceRequest, surface);
                break;
            }
            case 27: {
                MessageProcessor src = (MessageProcessor) target;
                Exception t1 = (Exception) argument;
                // The exception is wrapped by VideoFrameProcessingException.from before it reaches
                // the error handler.
                src.errorHandler.onError(VideoFrameProcessingException.from(t1));
                break;
            }
            case 28: {
                Resolver src = (Resolver) target;
                ScrollRangeSpec arg = (ScrollRangeSpec) argument;
                ListenerSource listener = src.listenerSource;
                int position = arg.position;
                listener.flush();
                break;
            }
            default: {
                // Kind 28 above only flushes the listener source. This branch instead fails it
                // with the InterruptedException, wrapped by VideoFrameProcessingException.from.
                Resolver src = (Resolver) target;
                InterruptedException t1 = (InterruptedException) argument;
                ListenerSource listener = src.listenerSource;
                listener.fail(VideoFrameProcessingException.from(t1));
            }
        }
    }
}
