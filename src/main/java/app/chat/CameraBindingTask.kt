/*
 * Binds a preview, an image capture and a video capture use case through the provider from
 * cameraProviderFuture for one bind generation of the shared CameraViewState, then writes the
 * outcome back into that state. vm.bindGeneration is compared with sessionId before starting, once
 * the use cases exist, and again after provider.c returns, so a run that has fallen behind stops
 * without publishing anything. Cached use cases are reused only on a rebind, and a lens that once
 * refused all three at once is remembered in limitedLenses. Any exception becomes an error
 * message, but only while the generation still matches.
 */
package app.chat

import androidx.lifecycle.g
import androidx.lifecycle.m

class CameraBindingTask(
    val vm: CameraViewState,
    val sessionId: Int,
    // accepted from the caller but not used by the task
    stateHolder: x2.k0_2,
    val cameraProviderFuture: j0.b_2,
    val rebindUseCases: Boolean,
    val lifecycleOwner: androidx.lifecycle.x_2,
    val previewView: e1.k_2
) : Runnable {
    override fun run() {
        val errorMessage = vm.errorMessage
        val videoCaptureState = vm.videoCaptureState
        val imageCaptureState = vm.imageCaptureState
        val allUseCasesBound = vm.allUseCasesBound
        val cameraState = vm.camera
        val lensFacing = vm.lensFacing
        val zoomRatios = vm.zoomRatios
        val limitedLenses = vm.limitedLenses
        val targetSessionId = sessionId
        // A mismatch means vm.bindGeneration has moved on from sessionId, so returning here leaves
        // every state untouched and shows no error.
        if (vm.bindGeneration != targetSessionId) return

        // Any exception in this block lands in result and is handled after it. This includes one
        // from the future's get, from a cast, or from a bind other than the one caught below.
        val result = runCatching {
            val provider = cameraProviderFuture.get() as t0.e_2
            // Use cases recorded by the previous successful run are passed to provider.f first. On
            // a first run all three are null and nothing is passed.
            vm.boundPreview?.let { provider.f(it) }
            vm.boundImageCapture?.let { provider.f(it) }
            vm.boundVideoCapture?.let { provider.f(it) }

            // The cache is read and written only when rebindUseCases is true. Otherwise fresh use
            // cases are built on every run and the cache keeps its old contents.
            var preview = if (rebindUseCases) vm.cachedPreview else null
            if (preview == null) {
                val builder = d0.u0_2()
                val config = f0.q1_2(f0.p1_2.e(builder.b))
                f0.c1_2.n(config)
                preview = d0.x0_2(config).also {
                    it.p = d0.x0_2.w
                    it.C(previewView.surfaceProvider)
                }
            }

            var analysis = if (rebindUseCases) vm.cachedImageCapture else null
            if (analysis == null) {
                val builder = c0.e_2(2)
                val options = builder.b
                options.v(f0.a1_2.b, 1)
                // The flash mode is read only when the capture is built, so a cached capture keeps
                // the flash mode it was created with.
                options.v(f0.a1_2.c, vm.flashMode.g())
                analysis = builder.c()
            }

            var videoCapture = if (rebindUseCases) vm.cachedVideoCapture else null
            if (videoCapture == null) {
                val encoderFactory = u0.z_2.j0_3
                val audioSpec = u0.a_2.a().q()
                val defaultVideoSpec = u0.k_2.a().m()
                val fullHd = u0.g_2.f
                val hd = u0.g_2.e
                val sd = u0.g_2.d
                val qualities = listOf(fullHd, hd, sd)
                val qualitySelector = sh.k_2.g(qualities, u0.c_2(sd, 3))
                val specBuilder = q6.t_2(7)
                specBuilder.b = defaultVideoSpec.a
                specBuilder.c = defaultVideoSpec.b
                specBuilder.d = defaultVideoSpec.c
                specBuilder.e = defaultVideoSpec.d
                specBuilder.b = qualitySelector
                val videoSpec = specBuilder.m()
                val recorder = u0.z_2(u0.e_2(videoSpec, audioSpec, -1), encoderFactory, encoderFactory)
                val captureBuilder = c0.e_2(recorder)
                videoCapture = u0.i0_2(v0.a_2(f0.p1_2.e(captureBuilder.b)))
            }

            if (rebindUseCases) {
                vm.cachedPreview = preview
                vm.cachedImageCapture = analysis
                vm.cachedVideoCapture = videoCapture
            }

            // return@runCatching ends the block as a success, so a stale run neither binds nor
            // reports an error.
            if (vm.bindGeneration != targetSessionId) return@runCatching

            val cameraFilters = LinkedHashSet<f0.f1_2>()
            val facing = lensFacing.g()
            a.b_2.r("The specified lens facing is invalid.", facing != -1)
            cameraFilters.add(f0.f1_2(facing))
            val selector = d0.q_2(cameraFilters)

            val owner = lifecycleOwner
            var boundAll = false
            // For example, once lens 1 has thrown here, later rebinds of lens 1 skip the
            // three-use-case attempt and leave boundAll false.
            val camera = if (rebindUseCases && !limitedLenses.contains(lensFacing.g())) {
                try {
                    provider.c(owner, selector, preview, analysis, videoCapture).also { boundAll = true }
                } catch (e: IllegalArgumentException) {
                    // this lens cannot run all three use cases at once; fall back to two
                    limitedLenses.add(lensFacing.g())
                    provider.f(preview, analysis, videoCapture)
                    // An exception from this second attempt is not caught here and ends up in
                    // result.
                    if (vm.isVideoMode()) {
                        provider.c(owner, selector, preview, videoCapture)
                    } else {
                        provider.c(owner, selector, preview, analysis)
                    }
                }
            } else if (vm.isVideoMode()) {
                provider.c(owner, selector, preview, videoCapture)
            } else {
                provider.c(owner, selector, preview, analysis)
            }

            // If the generation changed during binding, the three use cases are passed to
            // provider.f and no camera state is published.
            if (vm.bindGeneration != targetSessionId) {
                provider.f(preview, analysis, videoCapture)
                return@runCatching
            }

            vm.cameraProvider = provider
            cameraState.value = camera
            vm.boundLensFacing = lensFacing.g()
            vm.boundLifecycleOwner = owner
            allUseCasesBound.value = boundAll

            var appliedZoom: Float? = null
            if (rebindUseCases) {
                val zoomState = camera.c.f0_3.b.r().d() as d0.o1_2?
                val savedZoom = zoomRatios[lensFacing.g()] as Float?
                if (zoomState != null && savedZoom != null) {
                    runCatching {
                        // The saved ratio is clamped with b() as minimum and a() as maximum, so a
                        // saved 8.0 with bounds 1.0 and 5.0 becomes 5.0. Any failure, including
                        // coerceIn's when the minimum exceeds the maximum, is swallowed and leaves
                        // appliedZoom null.
                        val clampedZoom = savedZoom.coerceIn(zoomState.b(), zoomState.a())
                        camera.c.e0.d.f(clampedZoom)
                        appliedZoom = clampedZoom
                    }
                }
            }

            // Without a rebind, or without a saved value applied to this lens, the ratio resets to 1.0.
            var ratio = 1.0f
            if (rebindUseCases) {
                appliedZoom?.let { ratio = it }
            }
            vm.zoomRatio.h(ratio)

            vm.boundPreview = preview
            // When only two use cases were bound, the one left out is recorded as null. In video
            // mode that is the image capture, otherwise the video capture.
            vm.boundImageCapture = if (!boundAll && vm.isVideoMode()) null else analysis
            vm.boundVideoCapture = if (!boundAll && !vm.isVideoMode()) null else videoCapture
            imageCaptureState.value = if (!boundAll && vm.isVideoMode()) null else analysis
            videoCaptureState.value = if (!boundAll && !vm.isVideoMode()) null else videoCapture
            errorMessage.value = null
            // Bound as asked for: the preview runs, the camera is ready, and the effect skips a rebind of the same lens.
            vm.setPreviewActive(true)
            vm.setTorchAvailable(true)
            vm.focusLockHolder.value = true
            vm.lensFacing.g()
        }

        val bindError = result.exceptionOrNull()
        // A stale run's error is dropped so it cannot overwrite a newer bind's state.
        if (bindError != null && vm.bindGeneration == targetSessionId) {
            imageCaptureState.value = null
            videoCaptureState.value = null
            vm.setPreviewActive(false)
            allUseCasesBound.value = false
            cameraState.value = null
            errorMessage.value = bindError.message ?: "Camera preview failed."
        }
    }
}
