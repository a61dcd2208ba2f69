/*
 * A single Runnable class that delivers one int to one target object, with kind choosing both the
 * target type and the action. The actions are: queue an int into a call phase's action; release a
 * sync target by id; forward to an IntConsumer or IntListener; apply an audio focus change to the
 * player; move a recorder to a new state; fire the callbacks of a set of listener entries; or
 * resize a buffered audio stream. The class holds no shared state of its own, so each branch reads
 * and writes only the fields of its target. The caller must pass a target whose type matches the
 * kind, or the cast in that branch throws ClassCastException.
 */
package task;

import android.support.v4.media.session.a_2;
import android.util.SparseArray;

import app.collections.DeadKeyState;
import app.collections.IntListener;
import app.logging.Checks;
import app.video.ListenerEntry;
import app.video.StringFormatter;

import app.iterators.ChannelPostCache;

import app.format.HashUtils;

import app.sync.ConnectionState;
import app.sync.TargetEntry;
import app.sync.TargetRegistry;
import app.sync.TargetSink;

import app.model.DocumentKey;

import app.checks.Log2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Future;
import java.util.function.IntConsumer;

import app.playback.ExoPlayerImpl;
import app.playback.FocusCoordinator;
import app.playback.FocusHandler;
import app.playback.FocusRequest;

import app.recording.PendingStop;
import app.recording.VideoCaptureConfig;
import app.recording.VideoSurface;

import app.audio.BufferedAudioStream;

public final class DispatchTask implements Runnable {
    /**
     * Picks the switch branch in run and fixes what type target is cast to; any kind above 6 falls
     * through to the BufferedAudioStream branch.
     */
    public final int kind;
    public final Object target;
    /**
     * The int handed to the target: a queued value, a target id, a focus change code, a recorder
     * state, a dispatch code or a buffer size, depending on kind.
     */
    public final int arg;

    public DispatchTask(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    @Override
    public final void run() {
        ExoPlayerImpl player;
        boolean z;
        switch (this.kind) {
            // A released phase only logs a warning and drops the value.
            case 0:
                CallPhase phase = (CallPhase) this.target;
                int i = this.arg;
                ActionLambda componentConfig = phase.action;
                if (phase.released) {
                    Checks.log(android.util.Log.WARN, componentConfig.tag);
                } else {
                    // The value is queued and drained only when the action state has ordinal 1 to
                    // 6. Ordinals 0, 7 and 8 drop it silently, and any other ordinal throws.
                    switch (StringFormatter.ordinal(componentConfig.state)) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            componentConfig.queue.offer(i);
                            componentConfig.drain();
                            break;
                        default:
                            throw new IllegalStateException("Unknown state: ".concat(a_2.u(componentConfig.state)));
                    }
                }
                break;
            // Releases target i2: checks it exists, removes every document key tied to it from the
            // registry's sink, stores a copy stamped with the sink's id, then forgets the id and
            // its name.
            case 1:
                ConnectionState portEntry = (ConnectionState) this.target;
                int i2 = this.arg;
                TargetRegistry registry = portEntry.registry;
                SparseArray sparseArray = portEntry.targets;
                TargetEntry targetEntry = (TargetEntry) sparseArray.get(i2);
                boolean z2 = true;
                if (targetEntry == null) {
                    z2 = false;
                }
                Log2.check(z2, "Tried to release nonexistent target: %s", i2);
                Iterator it2 = portEntry.sessions.getDocuments(i2).iterator();
                while (((Iterator) ((ChannelPostCache) it2).source).hasNext()) {
                    DocumentKey key = (DocumentKey) ((ChannelPostCache) it2).next();
                    registry.getSink().remove(key);
                }
                TargetSink sink = registry.getSink();
                // The copy is made before the id is removed from targets, because removing the id
                // is what makes targetEntry unreachable.
                TargetEntry targetEntry2 = targetEntry.copyWith(sink.getId());
                sink.owner.target.store(targetEntry2);
                sparseArray.remove(i2);
                portEntry.names.remove(targetEntry.name);
                break;
            // Kinds 2 and 5 only forward arg to the target callback.
            case 2:
                ((IntConsumer) this.target).accept(this.arg);
                break;
            case 3:
                // Audio focus change
                FocusHandler audioFocusHandler = (FocusHandler) this.target;
                int i3 = this.arg;
                FocusCoordinator focusManager = audioFocusHandler.coordinator;
                // Code -3 sets focus state 3 without touching playback. Code -2 first updates
                // playback with 0, then sets focus state 2.
                if (i3 == -3 || i3 == -2) {
                    if (i3 != -2) {
                        focusManager.setFocusState(3);
                        return;
                    }
                    FocusRequest audioFocusRequest = focusManager.request;
                    if (audioFocusRequest != null) {
                        player = audioFocusRequest.player;
                        z = player.getPlayWhenReady();
                        // Keeps playWhenReady as is and passes 2 if it was set, else 1; for
                        // example, a playing player gets updatePlayback(0, 2, true).
                        player.updatePlayback(0, z ? 2 : 1, z);
                    }
                    focusManager.setFocusState(2);
                    return;
                }
                // Code -1 updates playback with -1 and then abandons focus, so no focus state is
                // set here.
                if (i3 == -1) {
                    FocusRequest audioFocusRequest2 = focusManager.request;
                    if (audioFocusRequest2 != null) {
                        player = audioFocusRequest2.player;
                        z = player.getPlayWhenReady();
                        player.updatePlayback(-1, !z ? 1 : 2, z);
                    }
                    focusManager.abandonFocus();
                    return;
                }
                // Any code other than -3, -2, -1 or 1 is only reported and changes nothing.
                if (i3 != 1) {
                    HashUtils.report(i3, "Unknown focus change type: ");
                    return;
                }
                // Code 1 sets focus state 1 before the player is updated, and if there is no focus
                // request, only the state changes.
                focusManager.setFocusState(1);
                FocusRequest audioFocusRequest3 = focusManager.request;
                if (audioFocusRequest3 != null) {
                    player = audioFocusRequest3.player;
                    z = player.getPlayWhenReady();
                    player.updatePlayback(1, 1, z);
                    return;
                }
                return;
            // Records the new recorder state first; the actions below run only when the state
            // actually changed.
            case 4:
                VideoCaptureConfig recorder = (VideoCaptureConfig) this.target;
                int i4 = this.arg;
                int i5 = recorder.recorderState;
                recorder.recorderState = i4;
                if (i5 != i4) {
                    Checks.log(3, "Recorder");
                    if (i4 != 3) {
                        if (i4 != 2) {
                            return;
                        }
                        // On a move to state 2, the deferred completion runs only if this call
                        // cancelled the timeout, so a timeout that has already fired or been
                        // cancelled does not complete it twice.
                        Future future = recorder.timeoutFuture;
                        if (future != null && future.cancel(false)) {
                            ActionLambda deferred = recorder.deferred;
                            if (deferred != null) {
                                VideoCaptureConfig.complete(deferred);
                            }
                        }
                        return;
                    }
                    // On a move to state 3 with no encoder, any pending stop is cancelled once,
                    // guarded by its cancelled flag, and dropped before the recorder resets.
                    if (recorder.encoder == null) {
                        PendingStop pendingStop = recorder.pendingStop;
                        if (pendingStop != null) {
                            if (!pendingStop.cancelled) {
                                pendingStop.cancelled = true;
                                Future future2 = pendingStop.future;
                                if (future2 != null) {
                                    future2.cancel(false);
                                    pendingStop.future = null;
                                }
                            }
                            recorder.pendingStop = null;
                        }
                        recorder.resetState(false);
                        return;
                    }
                    // With an encoder present, the stop is only flagged, and the recorder finishes
                    // with code 4 only if a surface exists.
                    recorder.stopRequested = true;
                    VideoSurface videoSurface = recorder.surface;
                    if (videoSurface != null) {
                        recorder.finish(videoSurface, 4, null);
                        return;
                    }
                    return;
                }
                // Same-state updates are logged and otherwise ignored; new states other than 2 and
                // 3 change only recorderState.
                Checks.log(3, "Recorder");
                return;
            case 5:
                ((IntListener) this.target).accept(this.arg);
                break;
            case 6:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.target;
                int i6 = this.arg;
                for (ListenerEntry listener : (LinkedHashSet<ListenerEntry>) linkedHashSet) {
                    // Only dispatch code 5 fires callbacks; other codes do nothing for each entry
                    // beyond the implicit null check.
                    if (i6 == 5) {
                        Object lock = listener.lock;
                        // The entry's lock is held while it is checked and its callbacks run, so
                        // the open check and the dispatch see the same state.
                        synchronized (lock) {
                            if (listener.isOpen() && listener.callbacks != null) {
                                ListenerEntry.beginDispatch();
                                for (DeadKeyState callback : (ArrayList<DeadKeyState>) listener.callbacks) {
                                    callback.dispatch();
                                }
                            }
                        }
                    } else {
                        listener.getClass();
                    }
                }
                break;
            // The buffer size changes only when the requested size differs from the current one.
            default:
                BufferedAudioStream bufferedAudioStream = (BufferedAudioStream) this.target;
                int i7 = this.arg;
                if (bufferedAudioStream.bufferFrames != i7) {
                    // For example, with a frame size of 4, a request of 1003 stores 1000 and a
                    // request of 1000 stores 1000.
                    int i8 = bufferedAudioStream.frameSize;
                    // Round down to a whole number of frames
                    bufferedAudioStream.bufferFrames = (i7 / i8) * i8;
                    Checks.log(3, "BufferedAudioStream");
                    break;
                }
                break;
        }
    }
}
