/*
 * Captures a bitmap of the camera preview from inside a coroutine, checking again on each frame
 * until a capture succeeds or the page stops qualifying. invoke only delegates to load. load reads
 * the constructor flags, the camera controller and several state holders on every pass, and writes
 * none of them. The coroutine context must provide a frame clock, because both waits go through
 * FrameClocks.frameClockOf.
 */
package app.story

import android.graphics.Bitmap

import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope

import app.anim.FrameTick
import app.chat.CameraController
import app.state2.FrameClocks
import app.state2.IntState
import app.state2.MutableState
import app.state2.ReadableState

class ThumbnailLoader(
    private val videoScope: FlagCounter,
    private val videoPath: Int,
    private val lockFields: Boolean,
    private val targetIndex: Int,
    private val dataStoreBytesVersion: CameraController,
    private val zoomScaleState: MutableState<*>,
    private val firstFrameLoggedForKey: MutableState<*>,
    private val resolvedFrameTimeUs: IntState,
    private val primaryLockStartTime: MutableState<*>,
) : suspend (CoroutineScope) -> Bitmap? {

    /** The launched form (the lens switch's timed wait): the completion is the block's own. */
    constructor(
        videoScope: FlagCounter, videoPath: Int, lockFields: Boolean, targetIndex: Int, camera: CameraController,
        zoomScaleState: MutableState<*>, firstFrameLoggedForKey: MutableState<*>, resolvedFrameTimeUs: IntState,
        primaryLockStartTime: MutableState<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(videoScope, videoPath, lockFields, targetIndex, camera, zoomScaleState, firstFrameLoggedForKey,
        resolvedFrameTimeUs, primaryLockStartTime)

    override suspend fun invoke(scope: CoroutineScope): Bitmap? = load(scope)

    /**
     * While this page is the active one, waits a frame, checks the capture conditions,
     * waits another frame and grabs the preview bitmap if the frame version is unchanged
     * and the conditions still hold. Returns the captured bitmap, or null.
     */
    suspend fun load(scope: CoroutineScope): Bitmap? {
        val lockResolvedOnce = primaryLockStartTime as ReadableState<Boolean>

        var bitmap: Bitmap? = null
        while (bitmap == null) {
            // The loop ends with null as soon as any gate fails: videoScope.flag is false, its
            // count differs from videoPath, zoomScaleState is true, firstFrameLoggedForKey is
            // false, or lockFields is false. The state values must be Booleans, or the casts
            // throw.
            if (!(videoScope.flag &&
                    videoScope.count == videoPath &&
                    !(zoomScaleState.value as Boolean) &&
                    (firstFrameLoggedForKey.value as Boolean) &&
                    lockFields)
            ) {
                break
            }
            FrameClocks.frameClockOf(coroutineContext).awaitFrame(FrameTick(8))
            if (!isCameraBound(
                    targetIndex, dataStoreBytesVersion.lastErrorCode, resolvedFrameTimeUs.value,
                    dataStoreBytesVersion.streamState, lockResolvedOnce.value,
                    dataStoreBytesVersion.getTorchAvailable(), dataStoreBytesVersion.cameraInfoState != null)
            ) {
                // When isCameraBound fails, continue returns to the gate check, so the loop waits
                // one frame per pass until the camera qualifies or a gate fails.
                continue
            }
            // streamState is read before the second frame wait. If it changes during that frame,
            // no capture is taken and the loop starts over, so a bitmap only comes from a stream
            // that stayed the same for a whole frame.
            val version = dataStoreBytesVersion.streamState
            FrameClocks.frameClockOf(coroutineContext).awaitFrame(FrameTick(9))
            if (dataStoreBytesVersion.streamState == version
                && isCameraBound(
                    targetIndex, dataStoreBytesVersion.lastErrorCode, resolvedFrameTimeUs.value,
                    version, lockResolvedOnce.value,
                    dataStoreBytesVersion.getTorchAvailable(), dataStoreBytesVersion.cameraInfoState != null)
            ) {
                // runCatching turns any exception from reading the bitmap into null. A null
                // result, whether thrown or returned, keeps the loop running.
                bitmap = runCatching {
                    dataStoreBytesVersion.previewView.bitmap
                }.getOrNull()
            }
        }
        // The result can be null only after the loop exits through the break.
        return bitmap
    }
}
