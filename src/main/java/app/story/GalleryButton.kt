/*
 * Shows a thumbnail for one gallery media item, with a placeholder icon until loading finishes.
 * GalleryThumbnail keeps access, started, media and loaded states and an invalidation counter in
 * remembered slots, then builds a GalleryObserverEffect and a GalleryLaunchedEffect from them.
 * refreshMediaAccess re-reads permissions through readMediaPermissionState, clears the shown media
 * when needed and re-registers a single content observer on the image and video collections. It
 * then passes the counter to pb.a_2.t. unregisterMediaObserver undoes that registration, using a
 * shared flag to know whether one exists.
 */
package app.story

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import bare.X2 as x2

/**
 * The placeholder icon and the ga.q_2.b image call are separate children of one box, so both are
 * present until thumbnailLoaded turns true.
 */
@Suppress("UNCHECKED_CAST")
fun GalleryThumbnail(modifier: l3.r_2, composer: x2.s_2, changed: Int) {
    composer.e0(1757216947)
    // The second argument depends on the low two bits of changed: for example, changed = 2 gives
    // false and changed = 3 gives true.
    if (composer.T(changed and 1, (changed and 3) != 2)) {
        // Most remembered slots below are keyed on this application context and are rebuilt only
        // when the check on it reports a change.
        val applicationContext = (composer.k(LocalContext) as Context).applicationContext
        val lifecycleOwner = composer.k(y6.d_2.a) as LifecycleOwner
        // Marker returned by the slot table for a value that was not remembered yet
        val empty = x2.o_2.a

        val accessChanged = composer.g(applicationContext)
        var accessSlot = composer.Q()
        if (accessChanged || accessSlot === empty) {
            accessSlot = x2.j_2.s(readMediaPermissionState(applicationContext))
            composer.n0(accessSlot)
        }
        val accessState = accessSlot as x2.c1_2

        val counterChanged = composer.g(applicationContext)
        val counterSlot = composer.Q()
        val invalidationCounter =
            (if (counterChanged || counterSlot === empty) pb.a_2.q(0, composer) else counterSlot) as x2.i1_2

        val ownerChanged = composer.g(lifecycleOwner)
        var startedSlot = composer.Q()
        if (ownerChanged || startedSlot === empty) {
            // This starts true only if the lifecycle is already at least STARTED, so composing
            // while stopped begins with false.
            startedSlot = x2.j_2.s(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            composer.n0(startedSlot)
        }
        val startedState = startedSlot as x2.c1_2

        val mediaChanged = composer.g(applicationContext)
        var mediaSlot = composer.Q()
        if (mediaChanged || mediaSlot === empty) {
            mediaSlot = x2.j_2.s(null)
            composer.n0(mediaSlot)
        }
        val mediaState = mediaSlot as x2.c1_2

        // The result of t0(34) is clamped to at least 1, so a result of 0 becomes 1 and the
        // request builder never gets a zero size.
        val thumbnailSizePx = (composer.k(m4.q1_2.h) as i5.c_2).t0(34).coerceAtLeast(1)

        val observerKeysChanged = composer.i(applicationContext) or composer.g(startedState) or
            composer.g(invalidationCounter) or composer.g(accessState) or composer.g(mediaState) or
            composer.i(lifecycleOwner)
        var observerEffect = composer.Q()
        if (observerKeysChanged || observerEffect === empty) {
            observerEffect = GalleryObserverEffect(applicationContext, lifecycleOwner, startedState, invalidationCounter, accessState, mediaState)
            composer.n0(observerEffect)
        }
        x2.m0.b(applicationContext, lifecycleOwner, observerEffect as Function1<Any?, Any?>, composer)

        // Access and started values are read and cast here at composition time, so a state holding
        // another type throws ClassCastException.
        val effectKeys = arrayOf<Any?>(
            applicationContext,
            invalidationCounter.g(),
            accessState.value as CameraGalleryAccess?,
            startedState.value as Boolean,
        )
        val loaderKeysChanged = composer.g(startedState) or composer.g(accessState) or composer.g(mediaState) or
            composer.i(applicationContext)
        var mediaLoader = composer.Q()
        if (loaderKeysChanged || mediaLoader === empty) {
            mediaLoader = GalleryLaunchedEffect(applicationContext, startedState, accessState, mediaState, null, 3)
            composer.n0(mediaLoader)
        }
        x2.m0.h(effectKeys, mediaLoader as Function2<Any?, Any?, Any?>, composer)

        val latestMedia = mediaState.value as StoryGalleryMedia?
        val contextChanged = composer.g(applicationContext)
        // The request is rebuilt only when the media item, context or pixel size changes;
        // otherwise the stored request is reused, even a null one.
        val requestKeysChanged = composer.g(latestMedia) or contextChanged or composer.e(thumbnailSizePx)
        var requestSlot = composer.Q()
        if (requestKeysChanged || requestSlot === empty) {
            var request: qa.i_2? = null
            val media = mediaState.value as StoryGalleryMedia?
            if (media != null) {
                val modifiedAt = media.modifiedAt
                val uri = media.uri
                val builder = qa.h_2(applicationContext)
                builder.c = uri
                builder.k(thumbnailSizePx, thumbnailSizePx)
                // The string joins uri and modifiedAt, so an item edited in place gets a new
                // string: a modifiedAt of 100 gives story-camera-gallery:X:100 for uri X, and 200
                // gives story-camera-gallery:X:200.
                builder.g("story-camera-gallery:$uri:$modifiedAt")
                builder.f = "story-camera-gallery:$uri:$modifiedAt"
                builder.d(0)
                // Only videos set builder.j; image requests leave it untouched.
                if (media.isVideo) {
                    builder.j = ha.g0()
                }
                request = builder.b()
            }
            composer.n0(request)
            requestSlot = request
        }
        val thumbnailRequest = requestSlot as qa.i_2?

        val requestChanged = composer.g(thumbnailRequest)
        var loadedSlot = composer.Q()
        // Because this is keyed on the request, any new request resets loaded to false and brings
        // the placeholder back.
        if (requestChanged || loadedSlot === empty) {
            loadedSlot = x2.j_2.s(false)
            composer.n0(loadedSlot)
        }
        val thumbnailLoaded = loadedSlot as x2.c1_2

        var semanticsBlock = composer.Q()
        if (semanticsBlock === empty) {
            semanticsBlock = aa.b_2(24)
            composer.n0(semanticsBlock)
        }
        val boxModifier = t4.s_2.b(modifier, false, semanticsBlock as Function1<Any?, Any?>)
        val measurePolicy = t1.p_2.d(l3.c_2.e, false)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materializedModifier = l3.a_2.c(boxModifier, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materializedModifier, l4.i_2.d, composer)

        // The placeholder icon is shown until the thumbnail has loaded
        if (!(thumbnailLoaded.value as Boolean)) {
            composer.c0(-1532385171)
            // The icon path is built on first use and kept in r2.d_2.f, so later calls, including
            // from other thumbnails, reuse it.
            var photoLibraryIcon = r2.d_2.f
            if (photoLibraryIcon == null) {
                val iconBuilder = y3.e_2("Outlined.PhotoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = s3.w0_2(s3.w_2.b)
                val path = db.c_2(3)
                path.j(20.0f, 4.0f)
                path.n(12.0f)
                path.h(8.0f, 16.0f)
                path.h(8.0f, 4.0f)
                path.g(12.0f)
                val nodes = path.b
                nodes.add(y3.v_2(0.0f, -2.0f))
                path.h(8.0f, 2.0f)
                path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.n(12.0f)
                path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.g(12.0f)
                path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.h(22.0f, 4.0f)
                path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.c()
                path.j(11.5f, 11.67f)
                path.i(1.69f, 2.26f)
                path.i(2.48f, -3.1f)
                pb.a_2.u(path, 19.0f, 15.0f, 9.0f, 15.0f)
                path.j(2.0f, 6.0f)
                path.n(14.0f)
                path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.g(14.0f)
                path.n(-2.0f)
                path.h(4.0f, 20.0f)
                pb.a_2.u(path, 4.0f, 6.0f, 2.0f, 6.0f)
                y3.e_2.a(iconBuilder, nodes, 0, fill)
                photoLibraryIcon = iconBuilder.b()
                r2.d_2.f = photoLibraryIcon
            }
            u2.c2_2.b(photoLibraryIcon!!, null, t1.d2_2.m(l3.o_2.a, 22), s3.w_2.d, composer, 3504, 0)
        } else {
            composer.c0(-1539180247)
        }
        composer.q(false)

        // The image call is made only when a request exists; a null request leaves just the
        // placeholder.
        if (thumbnailRequest != null) {
            composer.c0(-1532234015)
            val fillModifier = t1.d2_2.c
            val loadedChanged = composer.g(thumbnailLoaded)
            var stateCallback = composer.Q()
            if (loadedChanged || stateCallback === empty) {
                // Both callbacks wrap thumbnailLoaded and are recreated when that state holder
                // changes; they differ only in the variant 6 or 7.
                stateCallback = BooleanStateCallback(thumbnailLoaded, 6)
                composer.n0(stateCallback)
            }
            val firstCallback = stateCallback as Function1<Any?, Any?>
            val loadedChangedAgain = composer.g(thumbnailLoaded)
            var resultCallback = composer.Q()
            if (loadedChangedAgain || resultCallback === empty) {
                resultCallback = BooleanStateCallback(thumbnailLoaded, 7)
                composer.n0(resultCallback)
            }
            ga.q_2.b(thumbnailRequest, null, fillModifier, null, null, null, firstCallback, resultCallback as Function1<Any?, Any?>, j4.k_2.a, composer, 432, 64120)
        } else {
            composer.c0(-1539180247)
        }
        composer.q(false)
        composer.q(true)
    } else {
        // When the check fails, none of the body is rebuilt; the restart hook below is installed
        // on both paths.
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ComposableRestarter(modifier, changed, 0)
    }
}

/**
 * Moving from full to user-selected access gives a different access value, which clears the media.
 * While access stays partial, limited is true, so every later refresh clears it again.
 */
fun refreshMediaAccess(
    context: Context,
    accessState: x2.c1_2,
    mediaState: x2.c1_2,
    observerRegistered: Ref.BooleanRef,
    resolver: ContentResolver,
    observer: SettingObserver,
    invalidationCounter: x2.i1_2,
) {
    val access = readMediaPermissionState(context)
    val videos = access.videos
    // Drop the shown media when access changed or is only partial
    if (access != accessState.value as CameraGalleryAccess? || access.limited) {
        mediaState.value = null
    }
    accessState.value = access
    // Unregistering first means at most one registration exists across repeated refreshes. Because
    // one observer object serves both collections, a single unregister call removes both.
    unregisterMediaObserver(observerRegistered, resolver, observer)
    val images = access.images
    if (images || videos) {
        if (images) {
            // Each registration is wrapped in runCatching, so a failure for one collection is
            // swallowed; the flag ends true if at least one registration succeeded.
            runCatching {
                resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
                observerRegistered.element = true
            }
        }
        if (videos) {
            runCatching {
                resolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer)
                observerRegistered.element = true
            }
        }
    }
    pb.a_2.t(1, invalidationCounter)
}

/**
 * The flag is cleared even if unregisterContentObserver throws, so the next call does not try to
 * unregister again.
 */
fun unregisterMediaObserver(observerRegistered: Ref.BooleanRef, resolver: ContentResolver, observer: SettingObserver) {
    if (observerRegistered.element) {
        runCatching { resolver.unregisterContentObserver(observer) }
        observerRegistered.element = false
    }
}

/**
 * Below TIRAMISU, READ_EXTERNAL_STORAGE alone grants images and videos together and is never
 * partial. From UPSIDE_DOWN_CAKE, READ_MEDIA_VISUAL_USER_SELECTED grants both kinds, and the
 * result is marked partial when a full images or videos permission is missing. On such a device
 * with only user-selected granted, the result is true, true, true; with all three granted it is
 * true, true, false.
 */
fun readMediaPermissionState(context: Context): CameraGalleryAccess {
    val permissions: Iterable<String> =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            buildList<String> {
                add(Manifest.permission.READ_MEDIA_IMAGES)
                add(Manifest.permission.READ_MEDIA_VIDEO)
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
            }
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    val grantedPermissions = LinkedHashSet<String>()
    for (permission in permissions) {
        if (r5.b_2.a(context, permission) == PackageManager.PERMISSION_GRANTED) {
            grantedPermissions.add(permission)
        }
    }

    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
        val granted = grantedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
        return CameraGalleryAccess(granted, granted, false)
    }

    val hasSelectedAccess =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            grantedPermissions.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    val hasImages = grantedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES)
    val hasVideos = grantedPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO)

    return CameraGalleryAccess(
        hasImages || hasSelectedAccess,
        hasVideos || hasSelectedAccess,
        hasSelectedAccess && (!hasImages || !hasVideos),
    )
}
