/*
 * Bundles one small action into a Runnable that carries a kind code, a target and a payload. On
 * run, it casts both objects to the types that kind expects and performs that action: delivering
 * results, progress or errors to listeners, folding playback operations into one player update,
 * completing tasks and futures, running work under a thread policy or semaphore, and managing
 * camera, surface and use-case state. A mismatch between kind and object types fails with
 * ClassCastException only when run is called. Kinds 0 to 28 have their own branches, and every
 * other value treats the target as a CaptionHandler.
 */
package app.task;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.ArrayMap;
import android.view.Surface;
import android.webkit.WebView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.collections.CaptionHandler;
import app.collections.CaptionInfo;
import app.collections.ItemKeyFactory;
import app.collections.RecoveryState;
import app.collections.UseCaseState;
import app.collections.CaptureSurface;

import app.listen.Listener;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Period;
import app.listen.TrackEvent;

import app.concurrent.SemaphoreRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import app.internal.VideoEncoderFactory;
import app.internal.ProxyHolder;

import app.chat.CameraViewState;

import app.bitset.ChainedBitSet;

import app.video.CaptureSession;
import app.video.ConferenceManager;
import app.video.FrameFilter;
import app.video.VideoSession;

import app.value.Defaults;
import app.value.Preconditions;
import app.value.RangeValue;
import app.value.ResultValue;

import app.player.ChatIdentityStore;
import app.player.PlayerImpl;
import app.player.LockObject;
import app.player.MediaPeriodHolder;
import app.player.PlaybackSession;
import app.player.TimelineSnapshot;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import app.dispatch2.PlaybackHost;

import app.render.RenderEvent;
import app.render.RenderRunnable;
import app.render.VideoRenderer;

import app.thread.ThreadPolicyRunnable;
import app.thread.ResultFuture;

import app.functions.FutureHolder;

import app.result.ResultCallback;
import app.result.ResultSink;

import app.engine.EventDispatcher;

import app.error.ErrorCode;

import app.text.TextStyleTarget;

import app.publish.ResultPublisher;

import app.image.ImageVectors;

import app.timing.TimedAction;

import androidx.camera.view.PreviewView;
import app.preview.ListenerRegistry;

import app.dispatch.PeerObserver;

import app.track.TrackHost;
import app.track.TrackRunner;

import app.capture.CaptureResult;
import app.capture.CaptureUseCase;
import app.capture.ConsumerHolder;
import app.capture.SurfaceHolder;
import app.capture.SurfaceOutput;

import app.provide.ResultCollector;
import app.provide.ResultProvider;

import app.tasks.TaskListener;
import app.tasks.TaskResult;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run; target and payload must match the casts of that branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ActionLambda lambda = (ActionLambda) target;
                ResultValue value = (ResultValue) payload;
                // Completes the listener with a wrapped value; kind 1 does the same with a wrapped
                // exception, so one listener can receive either outcome through complete.
                lambda.listener.complete(Listener.wrap(value));
                return;
            }
            case 1: {
                ActionLambda lambda = (ActionLambda) target;
                Exception exception = (Exception) payload;
                lambda.listener.complete(Listener.wrap(exception));
                return;
            }
            case 2: {
                ActionLambda lambda = (ActionLambda) target;
                RangeValue range = (RangeValue) payload;
                // Reports progress as the two parts of the range, passing first and then second.
                lambda.listener.progress(range.first, range.second);
                return;
            }
            case 3: {
                ChainedBitSet chain = (ChainedBitSet) target;
                Listener result = (Listener) payload;
                ((RefreshWallpapersContinuation) chain.payload).callback.onEvent(result);
                return;
            }
            case 4: {
                PlayerImpl player = (PlayerImpl) target;
                ChatIdentityStore operation = (ChatIdentityStore) payload;
                // Subtracts this operation's count from the player's outstanding count; the rest
                // of the update runs only when the count reaches zero. Several operations thus
                // merge into one applyUpdate call. Example: pending 3 minus count 2 leaves 1 and
                // stops here, and a later count of 1 brings it to 0 and applies.
                int pending = player.pendingCount - operation.count;
                player.pendingCount = pending;
                // The position and its flag are kept across operations, so a later operation with
                // no position change still applies this seek once pending reaches zero.
                if (operation.positionChanged) {
                    player.pendingPosition = operation.newPosition;
                    player.hasPendingPosition = true;
                }
                // Speed has no flag of its own; the latest operation that changed it wins.
                if (operation.speedChanged) {
                    player.pendingSpeed = operation.newSpeed;
                }
                if (pending == 0) {
                    Timeline timeline = operation.period.timeline;
                    // Going from a non-empty timeline to an empty one resets the pending window to
                    // index -1 and position 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.pendingWindowIndex = -1;
                        player.pendingWindowPosition = 0;
                    }
                    if (!timeline.isEmpty()) {
                        // Hands each window of the new timeline to the media source at the same
                        // index, so the two counts must be equal or checkTrue fails.
                        List timelines = Arrays.asList(((TimelineSnapshot) timeline).windows);
                        Preconditions.checkTrue(timelines.size() == player.mediaSources.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((MediaPeriodHolder) player.mediaSources.get(i)).timeline =
                                    (Timeline) timelines.get(i);
                        }
                    }
                    // Equal to Long.MIN_VALUE + 1; it stays the start position whenever no
                    // adjusted seek is applied.
                    long startPositionUs = -9223372036854775807L;
                    boolean seekPositionAdjusted = true;
                    // A pending seek counts as adjusted unless both the period id and the position
                    // equal the current playback info. Without a pending position, the seek is
                    // never adjusted.
                    if (player.hasPendingPosition) {
                        if (operation.period.periodId.equals(player.playbackInfo.periodId)
                                && operation.period.position
                                        == player.playbackInfo.windowSeq) {
                            seekPositionAdjusted = false;
                        }
                        if (seekPositionAdjusted) {
                            // With an empty timeline or an ad period the position is used as
                            // given, without adding the period's offset in the window.
                            if (timeline.isEmpty() || operation.period.periodId.isAd()) {
                                startPositionUs = operation.period.position;
                            } else {
                                Period period = player.period;
                                timeline.getPeriodByUid(operation.period.periodId.periodUid, period);
                                // Worked example: position 1000 with period positionInWindowUs 500
                                // gives a start of 1500.
                                startPositionUs =
                                        operation.period.position + period.getPositionInWindowUs();
                            }
                        }
                    } else {
                        seekPositionAdjusted = false;
                    }
                    // The flag is cleared before applying so the next batch starts with no pending
                    // seek; pendingPosition itself keeps its value.
                    player.hasPendingPosition = false;
                    // Applies the merged batch with the speed and position gathered so far, plus
                    // the start position computed above.
                    player.applyUpdate(
                            operation.period,
                            1,
                            player.pendingSpeed,
                            seekPositionAdjusted,
                            player.pendingPosition,
                            startPositionUs,
                            -1,
                            false);
                }
                return;
            }
            case 5: {
                ResultProvider provider = (ResultProvider) target;
                TaskResult result = (TaskResult) payload;
                // Only the first result is accepted; a second call throws before the listener or
                // result is touched.
                if (provider.result != ResultProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                } else {
                    TaskListener listener;
                    // The listener is swapped out and the result stored under the provider's lock,
                    // and the notification happens after the lock is released.
                    synchronized (provider) {
                        listener = provider.listener;
                        provider.listener = null;
                        provider.result = result;
                    }
                    listener.onTaskResult(result);
                    return;
                }
            }
            case 6: {
                ResultCollector collector = (ResultCollector) target;
                TaskResult tResult = (TaskResult) payload;
                // Until the collector is resolved, results wait as TaskResult objects in pending;
                // afterwards each value is read with get and added to resolved directly.
                synchronized (collector) {
                    if (collector.resolved == null) {
                        collector.pending.add(tResult);
                    } else {
                        collector.resolved.add(tResult.get());
                    }
                }
                return;
            }
            case 7: {
                ((TextStyleTarget) target).applyTypeface((Typeface) payload);
                return;
            }
            case 8: {
                PlaybackHost dispatcher = (PlaybackHost) target;
                LockObject interruptibleMessage = (LockObject) payload;
                // waits until no other thread holds the lock
                synchronized (interruptibleMessage) {}
                // Once the lock has been free, reports an event with code 1013 and ErrorCode 29
                // for the window of the period id held by the session reference.
                PlaybackSession session = dispatcher.session;
                int unused = Defaults.value;
                EventDispatcher dispatch = session.owner.eventDispatcher;
                dispatch.processNextEvent(
                        dispatch.windowOf((MediaPeriodId) dispatch.sessionRef.id),
                        1013,
                        new ErrorCode(29));
                return;
            }
            case 9: {
                ProxyHolder proxy = (ProxyHolder) target;
                RenderEvent result = (RenderEvent) payload;
                // Posts a RenderRunnable of kind 2 to the host's handler; when the handler is
                // null, the event is dropped.
                PlaybackHost dispatcher = ((VideoRenderer) proxy.target).host;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new RenderRunnable(dispatcher, result, 2));
                }
                return;
            }
            case 10: {
                ThreadPolicyRunnable wrapped = (ThreadPolicyRunnable) target;
                Runnable runnable = (Runnable) payload;
                // The priority and, when present, the StrictMode policy are set on the thread that
                // runs this task, and they stay in effect there after the wrapped work returns.
                android.os.Process.setThreadPriority(wrapped.priority);
                if (wrapped.policy != null) {
                    StrictMode.setThreadPolicy(wrapped.policy);
                }
                runnable.run();
                return;
            }
			
            case 11: {
                Callable callable = (Callable) target;
                ResultCallback callback = (ResultFuture) ((FutureHolder) payload).holder;
                // A value from call goes to setResult, and an exception thrown by call or by
                // setResult goes to setException.
                try {
                    callback.setResult(callable.call());
                } catch (Exception e) {
                    callback.setException(e);
                }
                return;
            }
            case 12: {
                SemaphoreRunner throttled = (SemaphoreRunner) target;
                Runnable runnable = (Runnable) payload;
                Semaphore semaphore = (Semaphore) throttled.semaphore;
                // The finally block releases one permit and calls onDone even when the work
                // throws, so a failing task still frees its slot.
                try {
                    runnable.run();
                } finally {
                    semaphore.release();
                    throttled.onDone();
                }
                return;
            }
            case 13: {
                TrackRunner tracked = (TrackRunner) target;
                TrackEvent event = (TrackEvent) payload;
                TrackHost dispatcher = tracked.host;
                // Registration is skipped when the host has no listeners or the runner was
                // cancelled. Otherwise the looper must be non-null, and the runner is kept in
                // pending with the handle that register returned.
                if (dispatcher.listenerCount == 0 || tracked.cancelled) {
                    return;
                }
                Looper looper = dispatcher.looper;
                Objects.requireNonNull(looper);
                tracked.handle = dispatcher.register(looper, tracked.track, event, false);
                dispatcher.pending.add(tracked);
                return;
            }
            case 14: {
                ((Executor) target).execute((Runnable) payload);
                return;
            }
            case 15: {
                ConsumerHolder holder = (ConsumerHolder) target;
                CaptureResult result = (CaptureResult) payload;
                holder.consumer.accept(result);
                return;
            }
            case 16: {
                CaptureUseCase useCase = (CaptureUseCase) target;
                CaptureSurface surface = (CaptureSurface) payload;
                // Finishes only when the payload is still the surface the use case holds, so a
                // surface that has since been replaced is ignored.
                if (surface == useCase.surface) {
                    useCase.finish();
                }
                return;
            }
            case 17: {
                SurfaceHolder holder = (SurfaceHolder) target;
                ItemKeyFactory propertyWithListener = (ItemKeyFactory) payload;
                ((ArrayList) propertyWithListener.group.entries).remove(holder);
                propertyWithListener.keys.remove(holder);
                return;
            }
			
            case 18: {
                VideoEncoderFactory facade = (VideoEncoderFactory) target;
                Surface surface = (Surface) payload;
                ((SurfaceOutput) facade.sink).setSurface(surface);
                return;
            }
            case 19: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) payload;
                // Reports the job as done with false, so the scheduler is not asked to reschedule
                // it.
                service.jobFinished(jobParameters, false);
                return;
            }
            case 20: {
                Context context = (Context) target;
                Intent intent = (Intent) payload;
                // Any Throwable from startActivity is caught and dropped, so the thread running
                // this task never sees it.
                try {
                    Result.Companion companion = Result.Companion;
                    context.startActivity(intent);
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                }
                return;
            }
            case 21: {
                PreviewView preview = (PreviewView) target;
                CameraViewState viewState = (CameraViewState) payload;
                Bitmap bitmap = preview.getBitmap();
                // PreviewView.getBitmap can return null, and the view state is updated only with a
                // non-null bitmap.
                if (bitmap != null) {
                    viewState.setPreviewBitmap(bitmap);
                }
                return;
            }
            case 22: {
                ((WebView) target).scrollTo(0, (Integer) payload);
                return;
            }
            case 23: {
                VideoSession session = (VideoSession) target;
                ResultSink sink = (ResultSink) payload;
                long take = session.currentTime();
                // Publishes to the sink a TimedAction of kind 2 stamped with the session's current
                // time.
                ResultPublisher.publish(ImageVectors.wrap(new TimedAction(session, take, 2)), sink);
                return;
            }
            case 24: {
                VideoSession session = (VideoSession) target;
                RecoveryState listener = (RecoveryState) payload;
                ListenerRegistry registry = session.listenerRegistry;
                ((HashSet) registry.listeners).remove(listener);
                ((ArrayMap) registry.byKey).remove(listener);
                return;
            }
            case 25: {
                PeerObserver observer = (PeerObserver) target;
                TotalCaptureResult result = (TotalCaptureResult) payload;
                // Matching filters are gathered first and removed after the loop, because removing
                // them inside the for-each would throw ConcurrentModificationException.
                HashSet<FrameFilter> matched = new HashSet<>();
                HashSet<FrameFilter> filters = (HashSet<FrameFilter>) observer.filters;
                for (FrameFilter promise : filters) {
                    if (promise.matches(result)) {
                        matched.add(promise);
                    }
                }
                if (!matched.isEmpty()) {
                    filters.removeAll(matched);
                }
                return;
            }
            case 26: {
                Surface surface = (Surface) target;
                SurfaceTexture texture = (SurfaceTexture) payload;
                // The surface is released first and then the texture.
                surface.release();
                texture.release();
                return;
            }
			
            case 27: {
                CaptureSession session = (CaptureSession) target;
                ResultSink sink = (ResultSink) payload;
                ConferenceManager cm = session.conferenceManager;
                // With no conference manager the sink gets false; otherwise it gets whatever the
                // registry lookup returns for that manager's key.
                if (cm == null) {
                    sink.set(Boolean.FALSE);
                } else {
                    String key = CaptureSession.keyOf(cm);
                    sink.set(session.useCaseRegistry.lookup(key));
                }
                return;
            }
            case 28: {
                CaptureSession session = (CaptureSession) target;
                String key = (String) payload;
                session.log("Use case " + key + " INACTIVE");
                LinkedHashMap<String, UseCaseState> registry = session.useCaseRegistry.map;
                // A known use case is marked inactive and dropped from the map unless it is
                // retained; an unknown key is skipped, but updateState runs in every case.
                if (registry.containsKey(key)) {
                    UseCaseState state = registry.get(key);
                    state.active = false;
                    if (!state.retained) {
                        registry.remove(key);
                    }
                }
                session.updateState();
                return;
            }
			
            default: {
                ((CaptionHandler) target).handle((CaptionInfo) payload);
            }
        }
    }

    // always dispatches as an error report; the last argument is not used
    public DispatchTask(ActionLambda lambda, Exception exception, long unused) {
        this.kind = 1;
        this.target = lambda;
        this.payload = exception;
    }
}
