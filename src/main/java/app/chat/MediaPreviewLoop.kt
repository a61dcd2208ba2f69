/*
 * Runs one pass that decides whether the selected post's preview is complete; if it is, the pass
 * stores a computed result and clears the selection state. The pass returns early unless the
 * active, network-ready and enabled flags are set, URIs exist, nothing is busy, paused or locked,
 * and the selected key names a post. In previewing mode it waits for the preview (retrying once),
 * lets frames pass, samples and finishes unconditionally. Otherwise it prepares and checks the
 * item, then finishes only after three consecutive small samples while the post is idle and last.
 */
package app.chat

import android.net.Uri
import app.emoji.Post
import app.emoji.Preparing
import app.emoji.Queued
import app.emoji.Uploading
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.delay

internal suspend fun runMediaPreviewLoop(
    itemsState: x2.c1_2<List<Post>>,
    isActive: x2.c1_2<Boolean>,
    isNetworkReady: x2.c1_2<Boolean>,
    isEnabled: x2.c1_2<Boolean>,
    uris: x2.c1_2<List<Uri>>,
    isBusy: x2.d3_2<Boolean>,
    isPaused: x2.c1_2<Boolean>,
    isLocked: x2.c1_2<Boolean>,
    selectedKey: x2.c1_2<String?>,
    isPreviewing: x2.c1_2<Boolean>,
    dataSource: i5.c_2,
    host: v1.e0_2,
    threshold: Float,
    progressState: x2.c1_2<Any?>,
    errorState: x2.c1_2<Any?>,
    loadState: x2.c1_2<Any?>,
    retryState: x2.c1_2<Any?>,
    detailState: x2.c1_2<Any?>,
    updateState: x2.c1_2<Any?>,
    readyFlag: x2.c1_2<Boolean>,
    resultState: x2.c1_2<Any?>,
    placeholderState: x2.c1_2<Any?>
) {
    // Each guard returns before any state is written, so a pass that stops here has no side
    // effects.
    if (!isActive.value || !isNetworkReady.value || !isEnabled.value) {
        return
    }
    if (uris.value.isEmpty()) {
        return
    }
    if (isBusy.value || isPaused.value || isLocked.value) {
        return
    }

    // post is a snapshot: the upload check before sampling uses it, while the final check looks
    // the id up again in the current items.
    val currentSelectedId = selectedKey.value ?: return
    val post = itemsState.value.firstOrNull { it.id == currentSelectedId } ?: return

    if (isPreviewing.value) {
        // waitForPreview gets one retry after 32 ms; two false results end the pass with readyFlag
        // untouched.
        var ready = ChatUtils2.waitForPreview(
            itemsState, dataSource, host, threshold, progressState, isBusy, isNetworkReady,
            errorState, loadState, retryState, isPaused, detailState, updateState, currentSelectedId
        )
        if (!ready) {
            delay(32L)
            ready = ChatUtils2.waitForPreview(
                itemsState, dataSource, host, threshold, progressState, isBusy, isNetworkReady,
                errorState, loadState, retryState, isPaused, detailState, updateState, currentSelectedId
            )
        }
        if (!ready) {
            return
        }
        readyFlag.value = true
        // Let a few frames pass before taking the sample.
        repeat(3) {
            x2.z0_2.a(coroutineContext).n { }
        }
        // The sample value is ignored on this path; the call only has to return before the result
        // is computed.
        ChatUtils2.awaitSample(
            dataSource, host, detailState, updateState, retryState, isBusy, isNetworkReady, currentSelectedId
        )
        resultState.value = ChatUtils2.computeResult(host, uris, retryState, errorState)
        // With isActive and selectedKey cleared, the next pass returns at the first guards.
        isActive.value = false
        placeholderState.value = null
        selectedKey.value = null
        detailState.value = null
        updateState.value = null
        isPreviewing.value = false
        return
    } else {
        // Outside previewing mode, the pass waits 16 ms and falls through to preparation.
        delay(16L)
    }

    ChatUtils2.prepareItem(
        itemsState, dataSource, host, threshold, progressState, isBusy, isNetworkReady,
        errorState, loadState, retryState, isPaused, detailState, updateState, currentSelectedId
    )
    // readyFlag is set after prepareItem even if checkItem then fails.
    readyFlag.value = true
    var aligned = ChatUtils2.checkItem(
        itemsState, dataSource, host, threshold, progressState, isBusy, isNetworkReady,
        errorState, loadState, retryState, isPaused, detailState, updateState, currentSelectedId
    )
    if (!aligned) {
        delay(80L)
        aligned = ChatUtils2.checkItem(
            itemsState, dataSource, host, threshold, progressState, isBusy, isNetworkReady,
            errorState, loadState, retryState, isPaused, detailState, updateState, currentSelectedId
        )
    }

    var stableSamples = 0
    // An Uploading, Queued or Preparing snapshot ends the pass even when aligned.
    if (!aligned ||
        post.uploadState is Uploading ||
        post.uploadState == Queued ||
        post.uploadState == Preparing
    ) {
        return
    }
    delay(180L)

    // Wait until three consecutive frames report a near-zero sample.
    for (attempt in 0 until 8) {
        x2.z0_2.a(coroutineContext).n { }
        val s = ChatUtils2.awaitSample(
            dataSource, host, detailState, updateState, retryState, isBusy, isNetworkReady, currentSelectedId
        )
        // Samples 1.5, -0.8, 3.0, 0.4, 2.0, -2.0 give counts 1, 2, 0, 1, 2, 3 and break after the
        // sixth frame. A null resets the count like a large value. With eight frames, a streak
        // must start by the sixth.
        stableSamples = if (s != null && abs(s) <= 2.0f) {
            stableSamples + 1
        } else {
            0
        }
        if (stableSamples >= 3) {
            break
        }
    }

    // finalPost must be the list's last post with the selected id, so a post appended during
    // sampling blocks finishing.
    val finalItems = itemsState.value
    val finalPost = finalItems.lastOrNull()
    val isUploading = finalItems.firstOrNull { it.id == currentSelectedId }?.uploadState
    // A missing post yields null, which passes these checks, but the last-post check still
    // requires its presence.
    val success = if (isUploading !is Uploading &&
        isUploading != Queued &&
        isUploading != Preparing
    ) {
        true
    } else {
        false
    }

    // Unless all three conditions hold, nothing is reset and a later pass starts over.
    if (finalPost?.id == currentSelectedId && success && stableSamples >= 3) {
        val uriList = uris
        val result = ChatUtils2.computeResult(host, uriList, retryState, errorState)
        resultState.value = result
        isActive.value = false
        placeholderState.value = null
        selectedKey.value = null
        detailState.value = null
        updateState.value = null
        isPreviewing.value = false
    }
}
