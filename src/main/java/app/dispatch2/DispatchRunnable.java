/*
 * A single Runnable that carries an integer kind, a target and an argument, and in run() switches
 * on kind to perform one small action with them. The actions include the following: passing player
 * metadata and track changes to listeners, removing entries from listener and request collections,
 * and forwarding codec errors and output formats to callbacks. Others swap a video output surface,
 * complete TaskCompletionSources from blocking calls, relay image-capture results and clear
 * preview state. Some cases build another DispatchRunnable (9 to 10, 22 to 27, 24 to 26) and hand
 * it to a further executor, so one callback crosses threads in two hops. Every case casts target
 * and argument to fixed types, so callers must pair each kind with matching objects or run() fails
 * with ClassCastException.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.lifecycle.k0_2;

import analytics.AnalyticsEvent;
import analytics.PlaybackAnalytics;

import app.collections.CallListener;
import app.collections.UpdateDelivery;
import app.common.AppUtils;
import app.common.Dimens;
import app.dispatch.TaggedCallback2;
import app.runtime.Preconditions;
import app.telemetry.MultiDispatcher;
import app.video.StringFormatter;

import binding.PreviewBinding;

import call.CallListenerAction;

import camera.CallManager2;
import camera.CaptureCallback;
import camera.ChannelViewModel;
import camera.EncoderConfig;
import camera.ImageTarget;
import camera.NotificationPostTask;
import camera.StartCallContinuation;

import chat.ChatJoinCoordinator;

import com.google.android.gms.internal.firebase_auth_api.t3_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingCalls;

import display.VideoSurfaceHolder;

import imaging.CaptureRequest;
import imaging.ImageCaptureListener;
import imaging.RequestTracker;
import imaging.ResultDispatcher;
import imaging.ResultTask;

import logging.Logger;

import media.PeriodKey;

import playback.CoordinatorEvent;
import playback.PlayerComponentListener;
import playback.PlayerImpl;
import playback.PlayerTracks;

import preview.CameraPreview;
import preview.PreviewState;

import processing.RequestProcessor;

import processors.DefaultRequestProcessor;

import registry.ListenerRegistry;

import requests.PendingRequest;

import results.ResultSink;

import runner.RequestRunnable;

import task.BufferRequest;
import task.CallPhase;
import task.ConferenceCoroutine2;
import task.EncodedChunk;
import task.ListenerSet;
import task.SurfaceCallback;

import tracking.LifecycleTracker;

import update.StateUpdate;

import work.BlockingSource;
import work.Cancellable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

// Runs one of several deferred actions, selected by kind, on a target with an argument.
public final class DispatchRunnable implements Runnable {
    /**
     * Payload for the selected action; its required type is fixed by kind, and it may be null only
     * where the chosen case never dereferences it.
     */
    public final Object argument;
    /**
     * Object the action works on, cast to a different type in each case; in cases 18 and 19 it is
     * the value passed to the listener rather than the receiver.
     */
    public final Object target;
    /**
     * Selects the branch in run(): 0 to 28 have their own cases, and any other value falls to the
     * default branch, which treats target as a PreviewState.
     */
    public final int kind;

    /**
     * Stores the three values without checking them, so a wrong pairing of kind and types only
     * surfaces when run() executes.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case ends in break or return, so exactly one action runs per call.
        switch(this.kind) {
            case 0:
                PlayerComponentListener player = ((ActionLambda)target).componentListener;
                ChatJoinCoordinator metadata = (ChatJoinCoordinator)this.argument;
                int defaultValue = CallListenerAction.defaultValue;
                PlayerImpl playerImpl = player.player;
                // The coordinator is stored on the player before event 25 is sent, so listeners
                // that read the player's field while handling the event see the new value.
                playerImpl.joinCoordinator = metadata;
                playerImpl.listeners.sendEvent(25, new CoordinatorEvent(metadata));
                break;
            case 1:
                PlayerTracks tracks = (PlayerTracks)this.argument;
                // Entering and leaving the monitor of tracks makes this thread wait for any thread
                // holding that lock, and makes writes made under it visible here before tracks is
                // read.
                synchronized(tracks) {}
                PlayerComponentListener componentListener = ((ActionLambda)target).componentListener;
                int level = CallListenerAction.defaultValue;
                PlaybackAnalytics analyticsCollector = componentListener.player.analyticsCollector;
                // The event time is built for the period the tracker currently reports, and then
                // sent with event code 1020 alongside the tracks.
                AnalyticsEvent eventTime = analyticsCollector.createEventTime((PeriodKey)analyticsCollector.periodTracker.currentPeriod);
                analyticsCollector.sendEvent(eventTime, 1020, new MultiDispatcher(18, eventTime, tracks));
                break;
            case 2:
                ((Executor)this.target).execute(new k0_2((CallPhase)this.argument, 1));
                break;
            case 3:
                ((task.ActionLambda)this.target).resultSinks.remove((ResultSink)this.argument);
                break;
            case 4:
                ((task.ActionLambda)this.target).bufferRequests.remove((BufferRequest)this.argument);
                break;
            case 5:
                ((UpdateDelivery)((Map.Entry)this.target).getKey()).deliver((StateUpdate)this.argument);
                break;
            case 6:
                ((ListenerSet)this.target).listeners.remove((UpdateDelivery)this.argument);
                break;
            case 7:
                UpdateDelivery listener = (UpdateDelivery)this.target;
                StateUpdate error = (StateUpdate)this.argument;
                listener.deliver(error);
                break;
            case 8:
                CallPhase call = (CallPhase)this.target;
                Throwable codecError = (MediaCodec.CodecException)this.argument;
                task.ActionLambda failedSession = call.action;
                // Ordinals 0, 7 and 8 drop the codec error silently, 1 to 6 report it through
                // handleError with code 1 and the exception's message, and any other ordinal
                // throws naming the state; for example ordinal 3 reports the error.
                switch(StringFormatter.ordinalOf(failedSession.state)) {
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
                        failedSession.handleError(1, codecError.getMessage(), codecError);
                        break;
                    default:
                        throw new IllegalStateException("Unknown state: "
                                .concat(android.support.v4.media.session.a_2.u(failedSession.state)));
                }
                break;
            case 9:
                CallPhase phase = (CallPhase)this.target;
                MediaFormat format = (MediaFormat)this.argument;
                // A released phase drops the new format; only the logging check runs.
                if (phase.released) {
                    Logger.isLoggable(5, phase.action.tag);
                } else {
                    Executor executor;
                    ConferenceCoroutine2 phaseCall;
                    switch(StringFormatter.ordinalOf(phase.action.state)) {
                        case 0:
                        case 7:
                        case 8:
                            // In states 0, 7 and 8 the format change is ignored and nothing is
                            // posted.
                            return;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            // Callback and executor are read together under the session lock so
                            // the pair belongs to the same configuration even if another thread
                            // replaces them.
                            synchronized(phase.action.lock) {
                                task.ActionLambda session = phase.action;
                                phaseCall = session.callback;
                                executor = session.callbackExecutor;
                            }

                            try {
                                // Re-posts the format as kind 10 so the callback receives it on
                                // its own executor.
                                executor.execute(new DispatchRunnable(10, phaseCall, format));
                                break;
                            } catch (RejectedExecutionException e) {
                                // If the executor refuses the task, the error is logged under the
                                // session tag and the format is not delivered.
                                Logger.logError(phase.action.tag);
                            }
                            break;
                        default:
                            throw new IllegalStateException("Unknown state: "
                                    .concat(android.support.v4.media.session.a_2.u(phase.action.state)));
                    }
                }
                break;
            case 10:
                ConferenceCoroutine2 conferenceCallback = (ConferenceCoroutine2)this.target;
                MediaFormat outputFormat = (MediaFormat)this.argument;
                // The format reaches the callback wrapped as a tagged message of kind 2.
                conferenceCallback.dispatch(new TaggedCallback2(outputFormat, 2));
                break;
            case 11:
                ((ConferenceCoroutine2)this.target).receive((EncodedChunk)this.argument);
                break;
            case 12:
                SurfaceCallback videoRecordingSession = (SurfaceCallback)this.target;
                Surface transcoder = (Surface)this.argument;
                videoRecordingSession.onSurface(transcoder);
                break;
            case 13:
                VideoSurfaceHolder videoCodec = (VideoSurfaceHolder)this.target;
                SurfaceTexture configMap = (SurfaceTexture)this.argument;
                // Old texture and surface are captured first because the fields are overwritten
                // below and they still need releasing.
                SurfaceTexture oldTexture = videoCodec.surfaceTexture;
                Surface oldSurface = videoCodec.surface;
                Surface surface = new Surface(configMap);
                videoCodec.surfaceTexture = configMap;
                videoCodec.surface = surface;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // concurrently do not break the loop.
                for (PlayerComponentListener surfaceListener : (CopyOnWriteArrayList<PlayerComponentListener>)videoCodec.listeners) {
                    surfaceListener.player.setOutputSurface(surface);
                }
                // The old texture and surface are released only after every listener's player has
                // been switched to the new surface; on the first call both are null and nothing is
                // released.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            case 14:
                FirebaseMessaging encoderStrings = (FirebaseMessaging)this.target;
                TaskCompletionSource pair = (TaskCompletionSource)this.argument;
                try {
                    // The token is fetched by a blocking call on this thread; any Exception fails
                    // the task instead of escaping run(), while Errors still propagate.
                    pair.setResult(MessagingCalls.blockingGetToken(encoderStrings));
                } catch (Exception e) {
                    pair.setException(e);
                }
                break;
            case 15:
                BlockingSource source = (BlockingSource)this.target;
                TaskCompletionSource to = (TaskCompletionSource)this.argument;
                try {
                    // Same pattern as case 14: the blocking result or its exception completes the
                    // task.
                    to.setResult(source.fetch());
                } catch (Exception e) {
                    to.setException(e);
                }
                break;
            case 16:
                ListenerRegistry alert = (ListenerRegistry)this.target;
                Object eventListener = this.argument;
                // A null listener fails here, before the lock is taken.
                Preconditions.checkNotNull(eventListener);
                synchronized(((com.google.firebase.storage.c_2)alert.owner).a) {
                    ((HashMap)alert.handlers).remove(eventListener);
                    ((ConcurrentLinkedQueue)alert.queue).remove(eventListener);
                    // The handler map, the queue and the tracker are all updated under the owner's
                    // lock, so code synchronizing on that same object never sees the listener in
                    // only some of them.
                    LifecycleTracker.INSTANCE.remove(eventListener);
                }
                break;
            case 17:
                RequestProcessor processor = (DefaultRequestProcessor)this.target;
                PendingRequest pendingRequest = (PendingRequest)this.argument;
                // Processing is not done here but posted to the processor's handler as a
                // RequestRunnable of kind 1.
                processor.handler.post(new RequestRunnable(1, pendingRequest, processor));
                break;
            case 18:
                ((CallListener)this.argument).accept((t3_2)this.target);
                break;
            case 19:
                ((CallListener)this.argument).accept((ImageTarget)this.target);
                break;
            case 20:
                ((ChannelViewModel)this.target).submit((EncoderConfig)this.argument);
                break;
            case 21:
                ImageCaptureListener captureListener = (ImageCaptureListener)this.target;
                CallManager2 image = (CallManager2)this.argument;
                CaptureRequest request = captureListener.request;
                // Capture callbacks in cases 21 to 24 must run on the main thread and are checked
                // before any state is read.
                Dimens.checkMainThread();
                if (request.aborted) {
                    // An aborted request still owns the delivered image, so it is closed here
                    // before returning.
                    image.close();
                    return;
                }

                // The capture signal must already be complete; otherwise checkState fails with the
                // given message.
                AppUtils.checkState("onImageCaptured() must be called before onFinalResult()", request.captureSignal.future.isDone());
                request.markCaptured();
                ResultDispatcher dispatcher = request.dispatcher;
                // The image goes to the dispatcher's executor as a ResultTask of kind 0.
                dispatcher.executor.execute(new ResultTask(dispatcher, image, 0));
                break;
            case 22:
                ImageCaptureListener outputListener = (ImageCaptureListener)this.target;
                NotificationPostTask outputResults = (NotificationPostTask)this.argument;
                CaptureRequest outputRequest = outputListener.request;
                Dimens.checkMainThread();
                if (outputRequest.aborted) {
                    // For an aborted request the output results are dropped without being
                    // forwarded.
                    return;
                }

                AppUtils.checkState("onImageCaptured() must be called before onFinalResult()", outputRequest.captureSignal.future.isDone());
                outputRequest.markCaptured();
                ResultDispatcher outputDispatcher = outputRequest.dispatcher;
                // Success is delivered on the dispatcher's executor through kind 27.
                outputDispatcher.executor.execute(new DispatchRunnable(27, outputDispatcher, outputResults));
                break;
            case 23:
                ImageCaptureListener bitmapListener = (ImageCaptureListener)this.target;
                Bitmap bitmap = (Bitmap)this.argument;
                CaptureRequest bitmapRequest = bitmapListener.request;
                Dimens.checkMainThread();
                // Unlike the other capture cases, a bitmap is forwarded without checking the
                // capture signal or marking the request captured.
                if (bitmapRequest.aborted) {
                    return;
                }

                ResultDispatcher bitmapDispatcher = bitmapRequest.dispatcher;
                // The bitmap is sent as a ResultTask of kind 1.
                bitmapDispatcher.executor.execute(new ResultTask(bitmapDispatcher, bitmap, 1));
                break;
            case 24:
                ImageCaptureListener errorListener = (ImageCaptureListener)this.target;
                StartCallContinuation captureError = (StartCallContinuation)this.argument;
                CaptureRequest errorRequest = errorListener.request;
                Dimens.checkMainThread();
                if (errorRequest.aborted) {
                    return;
                }

                AppUtils.checkState("onImageCaptured() must be called before onFinalResult()", errorRequest.captureSignal.future.isDone());
                errorRequest.markCaptured();
                Dimens.checkMainThread();
                ResultDispatcher errorDispatcher = errorRequest.dispatcher;
                // The error is delivered on the dispatcher's executor through kind 26.
                errorDispatcher.executor.execute(new DispatchRunnable(26, errorDispatcher, captureError));
                break;
            case 25:
                ((RequestTracker)this.target).activeRequests.remove((CaptureRequest)this.argument);
                break;
            case 26:
                ResultDispatcher failureDispatcher = (ResultDispatcher)this.target;
                StartCallContinuation failure = (StartCallContinuation)this.argument;
                CaptureCallback failureCallback = failureDispatcher.callback;
                // A dispatcher whose callback is null cannot report the error and throws instead.
                if (failureCallback == null) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                failureCallback.onCaptureError(failure);
                break;
            case 27:
                ResultDispatcher successDispatcher = (ResultDispatcher)this.target;
                NotificationPostTask success = (NotificationPostTask)this.argument;
                CaptureCallback successCallback = successDispatcher.callback;
                // Both callback and result must be non-null, otherwise NullPointerException is
                // thrown before the callback runs.
                Objects.requireNonNull(successCallback);
                Objects.requireNonNull(success);
                successCallback.onCaptureSuccess(success);
                break;
            case 28:
                ((CameraPreview)((PreviewBinding)this.target).owner).configHandler.update((EncoderConfig)this.argument);
                break;
            default:
                PreviewState previewState = (PreviewState)this.target;
                EncoderConfig releasedConfig = (EncoderConfig)this.argument;
                EncoderConfig activeConfig = previewState.activeConfig;
                // The comparison is by reference, so only the exact config currently active clears
                // the active config and pending surface; for example, with A active and B
                // released, A stays in place.
                if (activeConfig != null && activeConfig == releasedConfig) {
                    previewState.activeConfig = null;
                    previewState.pendingSurface = null;
                }

                // The pending task is cancelled whether or not the released config matched, and
                // the field is cleared so it is not cancelled twice.
                Cancellable pendingTask = previewState.pendingTask;
                if (pendingTask == null) {
                    return;
                }

                pendingTask.cancel();
                previewState.pendingTask = null;
        }

    }
}
