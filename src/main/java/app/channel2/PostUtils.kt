/*
 * Holds static helpers for channel posts. Posts are parsed from JSON and matched with media
 * already cached on the device, with downloaded images stored in a cache keyed by the SHA-256 of
 * their URL. The other helpers cover navigation option building, Compose helpers for a double-back
 * exit and for providing entry owners, text-selection anchor rules, array slot copies, bounds
 * checks, scale math and lazily built vector icons. parsePost and resolvePostMedia both rely on
 * optNonBlankString, isHttpUrl, cachedImageFile and AutoDownloadSettings, so video paths stay null
 * whenever video auto-download is off. The selection helpers build anchors through info.a and read
 * word or boundary ranges packed into a Long, one offset in the high 32 bits and one in the low
 * 32. Subclasses supply callWithToken and the string coding, and callWithRecaptcha chains a token
 * fetch in front of callWithToken when the project requires one.
 */
package app.channel2

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.b0
import androidx.lifecycle.k_2

import app.imageloader.l as imageLoaderL

import app.channel.AutoDownloadSettings
import app.channel.ChannelPost
import app.emoji.ExpiredAttachmentKind
import app.emoji.LinkPreview
import app.channel.PostOrigin
import app.emoji.ChannelReaction as PostReaction

import app.media.HexEncoder
import app.media.VideoCache
import app.media.VideoThumbnailCache

import app.navigation.ExitBackHandlerRestart
import app.navigation.ExitBackPressAction

import app.story.PageLoaderTask

import c6.v0_2

import com.google.android.gms.internal.firebase_auth_api.s0_2
import com.google.android.gms.internal.firebase_auth_api.t3_2
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.quatetix.messenger.R

import f3.t_2

import app.compose.lambdas.p0_2

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.Executor

import jh.n1_2

import app.internal.x1_2

import m4.o0_2
import m4.y2_2

import m9.k0_2
import m9.l0_2

import o2.a0_2
import o2.w_2
import o2.x_2
import o2.z_2

import org.json.JSONObject

import s3.w0_2

import se.i_2

import app.video.h1_2

import bare.c1_2
import app.state2.j_2
import app.state2.m0
import app.state2.o_2
import app.state2.s_2
import androidx.lifecycle.g
import androidx.lifecycle.u
import m9.g
import m9.l

/**
 * Instances exist only for the reCAPTCHA call flow and the string coding, which subclasses
 * implement; every other helper lives in the companion and needs no instance.
 */
@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier")
public abstract class ChannelPostUtils {
    public companion object {
        @Volatile
        @JvmField
        var instance: i0.c_2? = null

        @JvmField
        var cachedConstructor: Constructor<*>? = null

        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        var cachedSecondMethod: Method? = null

        @JvmField
        var sharedNode: n1_2? = null

        @JvmField
        var sharedItem: i_2? = null

        @JvmField
        var executor: Executor? = null

        // Lazily built vector icons.
        @JvmField
        var cachedIconH: y3.f_2? = null

        @JvmField
        var cachedIconI: y3.f_2? = null

        @JvmField
        var cachedIconJ: y3.f_2? = null

        @JvmField
        var attachFileIcon: y3.f_2? = null

        @JvmField
        var calculateIcon: y3.f_2? = null

        @JvmField
        var chatIcon: y3.f_2? = null

        @JvmField
        var darkModeIcon: y3.f_2? = null

        @JvmField
        var cachedIconO: y3.f_2? = null

        @JvmField
        var cachedIconP: y3.f_2? = null

        @JvmField
        var cachedIconQ: y3.f_2? = null

        @Suppress("DEPRECATION")
        @JvmStatic
        fun isHttpUrl(url: String?): Boolean {
            val u = url?.lowercase(Locale.ROOT).orEmpty()
            return u.startsWith("http://") || u.startsWith("https://")
        }

        /** Builds navigation options from the given builder block. */
        @JvmStatic
        public fun parseNavOptions(optionsBuilder: l0_2.() -> Unit): k0_2 {
            // The block configures a fresh builder, and its pop-up target is then copied onto the
            // inner builder a. A set route takes precedence over a numeric id.
            val builder = l0_2()
            builder.optionsBuilder()
            val singleTop = builder.b
            val restoreState = builder.c
            val popUpToRoute = builder.e
            val navBuilder = builder.a
            // With a route, the id is set to -1 so the route alone names the target. Without one,
            // the route is cleared and the numeric id from d is used.
            if (popUpToRoute != null) {
                val inclusive = builder.f
                val saveState = builder.g
                navBuilder.b = popUpToRoute
                navBuilder.a = -1
                navBuilder.c = inclusive
                navBuilder.d = saveState
            } else {
                val popUpToId = builder.d
                val inclusive = builder.f
                val saveState = builder.g
                navBuilder.a = popUpToId
                navBuilder.b = null
                navBuilder.c = inclusive
                navBuilder.d = saveState
            }
            // A non-null route produces options whose pop-up id is the hashCode of the prefixed
            // route string; the plain route is also stored in options.h.
            val route = navBuilder.b
            if (route != null) {
                val inclusive = navBuilder.c
                val saveState = navBuilder.d
                val enterAnim = navBuilder.e
                val exitAnim = navBuilder.f
                // Routes are identified by the hash of their deep-link form.
                val routeId = ("android-app://androidx.navigation/" + route).hashCode()
                val options = k0_2(singleTop, restoreState, routeId, inclusive, saveState, enterAnim, exitAnim)
                options.h = route
                return options
            }
            // Without a route, the numeric pop-up id is passed through unchanged, and h is left as
            // k0_2 sets it.
            val popUpToId = navBuilder.a
            val inclusive = navBuilder.c
            val saveState = navBuilder.d
            val enterAnim = navBuilder.e
            val exitAnim = navBuilder.f
            return k0_2(singleTop, restoreState, popUpToId, inclusive, saveState, enterAnim, exitAnim)
        }

        /** Returns the string for [key], or null when it is blank or the literal "null". */
        @JvmStatic
        fun optNonBlankString(o: JSONObject, key: String): String? =
            o.optString(key, "").takeIf { it.isNotBlank() && it != "null" }

        /**
         * Channels are read with android.graphics.Color, and alpha is scaled to the range 0..1
         * with three decimals: a color with alpha 128 and pure red gives "rgba(255,0,0,0.502)".
         * Locale.US keeps the decimal separator a dot on every device.
         */
        @JvmStatic
        fun colorToRgbaString(color: Int): String =
            String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0,
            )

        /** Builds a post from its JSON form and attaches any media already cached on the device. */
        @Suppress("DEPRECATION")
        @JvmStatic
        public fun parsePost(
            obj: JSONObject,
            context: Context,
        ): ChannelPost {
            // The setting is read once per post. When it is false, both video paths stay null even
            // if the JSON or the caches hold them.
            val autoVideos = AutoDownloadSettings.isAutoDownloadVideos(context)
            // Blank values and the literal "null" both come back as null, so the checks below only
            // need to test for null.
            val imageUrl = optNonBlankString(obj, "imageUrl")
            val videoUrl = optNonBlankString(obj, "videoUrl")
            // A stored local image path is kept only if the file still exists; a stale path falls
            // through to the cache lookup below.
            var localImagePath = optNonBlankString(obj, "localImagePath")
                ?.takeIf { java.io.File(it).isFile }
            // Only http(s) URLs are looked up in the image cache. A cache file counts only if it
            // exists and is non-empty, so a zero-byte file is ignored.
            if (localImagePath == null && imageUrl != null && isHttpUrl(imageUrl)) {
                localImagePath = cachedImageFile(context, imageUrl)
                    .takeIf { it.isFile && it.length() > 0L }
                    ?.absolutePath
            }
            // Video paths are tried in order: the stored local path if its file exists, then
            // VideoCache's lookup by URL. With no file and no URL the result is null.
            var localVideoPath =
                if (autoVideos) {
                    optNonBlankString(obj, "localVideoPath")?.takeIf { java.io.File(it).isFile }
                        ?: videoUrl?.let { VideoCache.findCachedPath(context, it) }
                } else {
                    null
                }
            // Thumbnails are tried in order: the stored path, the thumbnail cache keyed by URL,
            // then a thumbnail made from the local video, keyed by the URL or by the post id when
            // there is no URL. This step must come after localVideoPath because its last fallback
            // reads it.
            var localVideoThumbnailPath =
                if (autoVideos) {
                    optNonBlankString(obj, "localVideoThumbnailPath")?.takeIf { java.io.File(it).isFile }
                        ?: videoUrl?.let { VideoThumbnailCache.cachedThumbnailPath(context, it) }
                        ?: run {
                            localVideoPath?.let { local ->
                                VideoThumbnailCache.thumbnailFromPath(context, local, videoUrl ?: obj.optString("id"))
                            }
                        }
                } else {
                    null
                }
            // A present linkPreview object always yields a LinkPreview. Its missing string fields
            // become empty strings, except imageUrl, which becomes null.
            val linkPreviewObj = obj.optJSONObject("linkPreview")
            // Missing numbers default to 0, authorRole defaults to "admin" and origin is always
            // REMOTE. displayViews and pinnedAt are null unless their key is present and non-null,
            // whereas views falls back to 0.
            return ChannelPost(
                id = obj.optString("id"),
                text = obj.optString("text"),
                imageUrl = imageUrl,
                localImagePath = localImagePath,
                videoUrl = videoUrl,
                fileUrl = optNonBlankString(obj, "fileUrl"),
                fileName = optNonBlankString(obj, "fileName"),
                fileMimeType = optNonBlankString(obj, "fileMimeType"),
                fileSizeBytes = obj.optLong("fileSizeBytes", 0L),
                attachmentExpiresAtMillis = obj.optLong("attachmentExpiresAtMillis", 0L),
                expiredAttachmentKind =
                    optNonBlankString(obj, "expiredAttachmentKind")?.let { raw ->
                        runCatching { ExpiredAttachmentKind.valueOf(raw) }.getOrNull()
                    },
                stickerPackId = optNonBlankString(obj, "stickerPackId"),
                stickerId = optNonBlankString(obj, "stickerId"),
                stickerEmoji = optNonBlankString(obj, "stickerEmoji"),
                stickerAssetPath = optNonBlankString(obj, "stickerAssetPath"),
                linkPreview = linkPreviewObj?.let {
                    LinkPreview(
                        url = it.optString("url"),
                        title = it.optString("title"),
                        description = it.optString("description"),
                        imageUrl = optNonBlankString(it, "imageUrl"),
                        siteName = it.optString("siteName"),
                    )
                },
                replyToPostId = optNonBlankString(obj, "replyToPostId"),
                replyToText = obj.optString("replyToText"),
                replyToImageUrl = optNonBlankString(obj, "replyToImageUrl"),
                localVideoPath = localVideoPath,
                localVideoThumbnailPath = localVideoThumbnailPath,
                views = obj.optLong("views", 0L),
                displayViews = obj.takeIf { o -> o.has("displayViews") && !o.isNull("displayViews") }?.optLong("displayViews"),
                pinnedAtMillis = obj.takeIf { o -> o.has("pinnedAt") && !o.isNull("pinnedAt") }?.optLong("pinnedAt"),
                timestampMillis = obj.optLong("createdAt", 0L),
                authorRole = obj.optString("authorRole", "admin"),
                origin = PostOrigin.REMOTE,
                reactions =
                    obj.optJSONArray("reactions")?.let { arr ->
                        (0 until arr.length()).mapNotNull { i ->
                            val r = arr.optJSONObject(i) ?: return@mapNotNull null
                            // Entries that are not objects, or whose emoji is blank, are dropped.
                            // A missing count defaults to 1 and coerceAtLeast(1) turns 0 or
                            // negative counts into 1.
                            val emoji = r.optString("emoji").takeIf { it.isNotBlank() } ?: return@mapNotNull null
                            PostReaction(
                                emoji = emoji,
                                byUid = r.optString("byUid"),
                                createdAt = r.optLong("createdAt", 0L),
                                count = r.optInt("count", 1).coerceAtLeast(1),
                            )
                        }
                    }.orEmpty(),
            )
        }

        /**
         * Uses the runtime class, so a subclass instance yields the subclass's simple name, not
         * the name of the declared type.
         */
        @JvmStatic
        fun wrapClassName(obj: Any): b8.c_2 = b8.c_2(obj.javaClass.simpleName)

        /** Copies each post with the paths of its locally cached image, video and thumbnail. */
        @JvmStatic
        public fun resolvePostMedia(
            context: Context,
            posts: List<ChannelPost>,
        ): ArrayList<ChannelPost> {
            // The input list passes through nc.a_2.J before mapping, and the output list is
            // presized to that list's size.
            val sourcePosts: ArrayList<ChannelPost> = nc.a_2.J(posts)
            return sourcePosts.mapTo(ArrayList(sourcePosts.size)) { post ->
                val autoVideos = AutoDownloadSettings.isAutoDownloadVideos(context)
                // Uses the same order as parsePost: an existing stored image file first, else the
                // non-empty cache file for an http(s) URL.
                val localImagePath =
                    post.localImagePath?.takeIf { java.io.File(it).isFile }
                        ?: post.imageUrl?.takeIf { isHttpUrl(it) }?.let { url ->
                            cachedImageFile(context, url).takeIf { it.isFile && it.length() > 0L }?.absolutePath
                        }
                var localVideoPath: String? = null
                var localVideoThumbnailPath: String? = null
                if (autoVideos) {
                    // Unlike parsePost, stored video and thumbnail paths must also point to
                    // non-empty files here, and a blank video URL is skipped rather than looked
                    // up.
                    localVideoPath = post.localVideoPath?.takeIf { java.io.File(it).isFile && java.io.File(it).length() > 0L }
                        ?: post.videoUrl?.takeIf { it.isNotBlank() }?.let { url ->
                            app.media.VideoCache.findCachedPath(context, url)
                        }
                    // Thumbnails are keyed by the non-blank video URL, or else by the post id. The
                    // cache is therefore queried even for posts without a video URL, which
                    // parsePost does not do.
                    val videoIdentity = post.videoUrl?.takeIf { it.isNotBlank() } ?: post.id
                    localVideoThumbnailPath = post.localVideoThumbnailPath?.takeIf { java.io.File(it).isFile && java.io.File(it).length() > 0L }
                        ?: app.media.VideoThumbnailCache.cachedThumbnailPath(context, videoIdentity)
                        ?: localVideoPath?.let { localPath ->
                            app.media.VideoThumbnailCache.thumbnailFromPath(context, localPath, videoIdentity)
                        }
                }
                // copy keeps every other field of the post and replaces only the three local path
                // fields, even when they resolve to null.
                post.copy(
                    localImagePath = localImagePath,
                    localVideoPath = localVideoPath,
                    localVideoThumbnailPath = localVideoThumbnailPath,
                )
            }
        }

        /** Writes each character of [text] as a single byte. */
        @JvmStatic
        fun writeStringBytes(stream: FileOutputStream, text: String) {
            // OutputStream.write(int) keeps only the low 8 bits of each char: 'A' (65) writes
            // 0x41, and the high byte of a char above 0xFF is not written.
            val chars = text.toCharArray()
            for (ch in chars) {
                stream.write(ch.code)
            }
        }

        /** Writes the low 16 bits of [value], least significant byte first. */
        @JvmStatic
        fun writeShortLittleEndian(stream: OutputStream, value: Int) {
            // Each write keeps the low 8 bits of its argument: 0x1234 writes 0x34 then 0x12. Bits
            // above 16 never reach the stream.
            stream.write(value)
            stream.write(value ushr 8)
        }

        /**
         * Being inline, this call is expanded at each call site and creates a new i5.d_2 every
         * time.
         */
        @JvmStatic
        inline fun unitSize(): i5.d_2 = i5.d_2(1f, 1f)

        /** Back handler that only leaves after a second back press within the timeout. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun doubleBackToExit(enabled: Boolean, message: String, timeoutMillis: Long, composer: s_2, changed: Int) {
            var exitMessage = message
            var exitTimeoutMillis = timeoutMillis
            composer.e0(-157170149)
            val dirty = changed or (if (composer.h(enabled)) 4 else 2) or 0x1b0
            if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                // The pressed-once state is created only while the slot still holds the empty
                // marker o_2.a and is then stored in the composition, so it is kept across
                // recompositions.
                var pressedOnceSlot = composer.Q()
                val empty = o_2.a
                if (pressedOnceSlot === empty) {
                    pressedOnceSlot = j_2.s(false)
                    composer.n0(pressedOnceSlot)
                }
                val pressedOnce = pressedOnceSlot as c1_2
                val pressed = pressedOnce.value as Boolean
                var resetSlot = composer.Q()
                if (resetSlot === empty) {
                    // The PageLoaderTask, built with 2000 ms and the pressed state, is also stored
                    // once and reused. m0.g receives it together with the current pressed value.
                    resetSlot = PageLoaderTask(2000L, pressedOnce, null, 1)
                    composer.n0(resetSlot)
                }
                m0.g(pressed, resetSlot as Function2<Any?, Any?, Any?>, composer)
                // The back action is rebuilt on first composition or when the Context differs from
                // the recorded one, so the stored action refers to the current Context.
                val contextChanged = composer.i(context)
                var backSlot = composer.Q()
                if (contextChanged || backSlot === empty) {
                    backSlot = ExitBackPressAction(context, pressedOnce, 0)
                    composer.n0(backSlot)
                }
                // Registers backSlot as the back action, enabled per the enabled flag; only the
                // low bits of dirty selected by 0xe are passed on.
                d0.c_2.a(enabled, backSlot as () -> Unit, composer, dirty and 0xe, 0)
                exitMessage = "Press back again to exit the App"
                exitTimeoutMillis = 2000L
            } else {
                composer.W()
            }
            // When the composition exposes a restart scope, it receives an ExitBackHandlerRestart
            // built from changed, the timeout, the message and enabled.
            val scope = composer.u()
            if (scope != null) {
                scope.d = ExitBackHandlerRestart(changed, exitTimeoutMillis, exitMessage, enabled)
            }
        }

        /** Provides the entry as view model store, lifecycle and saved state owner to [content]. */
        @JvmStatic
        fun provideEntryOwners(entry: m9.m_2, stateHolder: i3.c_2, content: Function2<s_2, Int, Unit>, composer: s_2, changed: Int) {
            composer.e0(-1579360880)
            // entry is supplied as the value of three locals at once (b7.b_2.a, the lifecycle
            // owner and the saved state registry owner) around content, which is wrapped together
            // with stateHolder.
            j_2.b(
                arrayOf(
                    b7.b_2.a.a(entry),
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner().a(entry),
                    AndroidCompositionLocals_androidKt.getLocalSavedStateRegistryOwner().a(entry),
                ),
                t_2.b(composer, -52928304, p0_2(stateHolder, content, changed, 6)),
                composer,
                56,
            )
            // With no restart scope there is nothing to register, so the method returns; otherwise
            // the scope gets an o0_2 built from the same arguments.
            val scope = composer.u() ?: return
            scope.d = o0_2(entry, stateHolder, content, changed, 2)
        }

        /** Scopes saved state of [content] to the id kept in the entry's view model. */
        @JvmStatic
        fun provideSaveableState(stateHolder: i3.c_2, content: Function2<s_2, Int, Unit>, composer: s_2, changed: Int) {
            composer.e0(1211832233)
            composer.d0(1729797275)
            // Fails with IllegalStateException when no store owner is provided, so this must run
            // inside a composition that supplies one.
            val storeOwner = b7.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Creation extras come from the owner when it is a k_2, else from a7.a_2.b.
            val extras = if (storeOwner is k_2) storeOwner.g() else a7.a_2.b
            val viewModel = android.support.v4.media.session.c_2.p(storeOwner, n9.a_2::class, extras)
            composer.q(false)
            val idViewModel = viewModel as n9.a_2
            // The view model holds stateHolder only through a WeakReference, and that reference is
            // replaced on every composition of this function.
            idViewModel.d = WeakReference(stateHolder)
            // idViewModel.c is handed to stateHolder.b as the key, so saved state follows the view
            // model's lifetime rather than this composition's.
            stateHolder.b(idViewModel.c, content, composer, changed and 0x70 or 0x208)
            val scope = composer.u() ?: return
            scope.d = imageLoaderL(stateHolder, content, changed, 2)
        }

        /** Moves both selection anchors to the boundaries found by [boundaryFinder]. */
        @JvmStatic
        fun adjustSelectionToBoundaries(layout: t3_2, boundaryFinder: o2.j_2): x_2 {
            // crossed is true only when n() reports CROSSED. That flag chooses, for each handle,
            // which end of its boundary range becomes the anchor, and it is also stored in the
            // result.
            val crossStatus = layout.n()
            val info = layout.d as androidx.datastore.preferences.protobuf.k_2
            val crossed = crossStatus == o2.k_2.CROSSED
            return x_2(
                boundaryAnchor(info, crossed, true, boundaryFinder),
                boundaryAnchor(info, crossed, false, boundaryFinder),
                crossed,
            )
        }

        /** Returns a copy of [buffer] with [key] and [value] inserted at [keyIndex]. */
        @JvmStatic
        fun insertPairAt(buffer: Array<Any?>, keyIndex: Int, key: Any?, value: Any?): Array<Any?> {
            // Keys and values sit in adjacent slots: [k0,v0,k1,v1] with keyIndex 2 becomes
            // [k0,v0,k,v,k1,v1]. keyIndex must lie in 0..size, or copyInto throws.
            val newBuffer = arrayOfNulls<Any?>(buffer.size + 2)
            buffer.copyInto(newBuffer, endIndex = keyIndex)
            buffer.copyInto(newBuffer, keyIndex + 2, keyIndex, buffer.size)
            newBuffer[keyIndex] = key
            newBuffer[keyIndex + 1] = value
            return newBuffer
        }

        /** Returns a copy of [buffer] without the two slots starting at [keyIndex]. */
        @JvmStatic
        fun removePairAt(keyIndex: Int, buffer: Array<Any?>): Array<Any?> {
            // [k0,v0,k1,v1] with keyIndex 0 becomes [k1,v1]. keyIndex + 2 must not exceed the
            // size, or copyInto or the allocation throws.
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 2)
            buffer.copyInto(newBuffer, endIndex = keyIndex)
            buffer.copyInto(newBuffer, keyIndex, keyIndex + 2, buffer.size)
            return newBuffer
        }

        /** Returns a copy of [buffer] without the slot at [index]. */
        @JvmStatic
        fun removeSlotAt(index: Int, buffer: Array<Any?>): Array<Any?> {
            // [a,b,c] with index 1 becomes [a,c]. An empty buffer fails because the new size would
            // be -1.
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 1)
            buffer.copyInto(newBuffer, endIndex = index)
            buffer.copyInto(newBuffer, index, index + 1, buffer.size)
            return newBuffer
        }

        /** Picks the anchor for the moving handle, keeping the previous one while it stays in its word. */
        @JvmStatic
        fun updateSelectionAnchor(
            layout: t3_2,
            info: androidx.datastore.preferences.protobuf.k_2,
            previousAnchor: w_2,
        ): w_2 {
            // b and c of info are the raw start and end offsets, and layout.b decides which of
            // them belongs to the moving handle.
            val rawEndOffset = info.c
            val rawStartOffset = info.b
            val isStartHandle = layout.b
            val currentOffset = if (isStartHandle) rawStartOffset else rawEndOffset
            val textLayout = info.e as w4.l0_2
            val previousOffset = info.d
            val mode = LazyThreadSafetyMode.NONE
            // The current line and the fallback anchor are lazy without synchronization, so each
            // is computed at most once and only on the paths that read it.
            val currentLine = lazy(mode, z_2(info, currentOffset))
            val otherOffset = if (isStartHandle) rawEndOffset else rawStartOffset
            val fallbackAnchor = lazy(mode, a0_2(info, currentOffset, otherOffset, layout, currentLine))
            // A previous anchor whose selectable id c is not 1 is never reused, and the fallback
            // anchor is returned instead.
            if (1L != previousAnchor.c) {
                return fallbackAnchor.value as w_2
            }
            // A handle that has not moved keeps its previous anchor unchanged.
            if (currentOffset == previousOffset) {
                return previousAnchor
            }
            // Moving to a different line always discards the previous anchor in favour of the
            // fallback.
            val previousLine = textLayout.b.d(previousOffset)
            if ((currentLine.value as Number).toInt() != previousLine) {
                return fallbackAnchor.value as w_2
            }
            // wordRange packs the word around the previous anchor's offset, with one end in the
            // high 32 bits and the other in the low 32.
            val anchorOffset = previousAnchor.b
            val wordRange = textLayout.l(anchorOffset)
            // This branch runs when there was no previous offset (-1), or when the handle moved in
            // the direction given by crossing state xor isStartHandle. For example, an uncrossed
            // end handle (start 2, end 7) moving from 5 to 7 enters it, since 7 > 5.
            if (previousOffset == -1 ||
                currentOffset != previousOffset &&
                (
                    if (((if (rawStartOffset < rawEndOffset) o2.k_2.NOT_CROSSED else if (rawStartOffset > rawEndOffset) o2.k_2.CROSSED else o2.k_2.COLLAPSED)
                            == o2.k_2.CROSSED) xor isStartHandle
                    ) {
                        currentOffset < previousOffset
                    } else {
                        currentOffset > previousOffset
                    }
                )
            ) {
                // Inside the branch, an anchor at neither end of its word yields an anchor at the
                // current offset; an anchor on a word edge takes the fallback instead.
                if (anchorOffset != (wordRange shr 32).toInt() && anchorOffset != (0xffffffffL and wordRange).toInt()) {
                    return info.a(currentOffset)
                }
                return fallbackAnchor.value as w_2
            }
            // Movement in the other direction anchors straight at the current offset.
            return info.a(currentOffset)
        }

        /** Anchor at the start or end of the boundary around the handle's offset. */
        @JvmStatic
        fun boundaryAnchor(
            info: androidx.datastore.preferences.protobuf.k_2,
            crossed: Boolean,
            isStart: Boolean,
            boundaryFinder: o2.j_2,
        ): w_2 {
            // The boundary range is looked up around offset b for the start handle and around
            // offset c for the end handle.
            val range = boundaryFinder.a(info, if (isStart) info.b else info.c)
            // The high half is used when exactly one of crossed and isStart is true. So an
            // uncrossed start handle takes the high half and an uncrossed end handle the low half,
            // and crossing swaps them.
            val offset = if (crossed xor isStart) {
                range shr 32
            } else {
                0xffffffffL and range
            }
            return info.a(offset.toInt())
        }

        @JvmStatic
        public fun cachedImageFile(
            context: Context,
            requestUri: String,
        ): java.io.File {
            // mkdirs runs on every call and has no effect when the folder already exists. The
            // returned File is only a path and may not exist yet, which is why callers check
            // isFile and length.
            val filesDir = context.filesDir
            val cacheDir = java.io.File(filesDir, "channel_post_image_cache")
            cacheDir.mkdirs()
            // The file name is HexEncoder's encoding of the SHA-256 digest of the UTF-8 URL plus
            // ".img", so equal URL strings always map to the same file.
            val digest = MessageDigest.getInstance("SHA-256")
            val uriBytes = requestUri.toByteArray(Charsets.UTF_8)
            val hash = digest.digest(uriBytes)
            val fileName = HexEncoder.encode(hash) + ".img"
            return java.io.File(cacheDir, fileName)
        }

        /** Releases pooling container listeners of this view and all its descendants, newest first. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun View.releasePoolingContainers() {
            // Walks the views yielded by the sequence that v0_2 builds from this view, fetching
            // each view's listener holder through its tag (created if absent).
            val views = sequence(v0_2(this, null, 0) as suspend SequenceScope<View>.() -> Unit)
            for (view in views) {
                val listeners = getPoolingContainerListenerHolder(view).a
                // Listeners are invoked from the last index to the first.
                for (index in listeners.lastIndex downTo 0) {
                    (listeners[index] as y2_2).a.e()
                }
            }
        }

        @JvmStatic
        fun anchorWithOffset(anchor: w_2, info: androidx.datastore.preferences.protobuf.k_2, offset: Int): w_2 {
            // The direction comes from the text layout at the new offset, while the selectable id
            // is carried over from the old anchor.
            val direction = (info.e as w4.l0_2).a(offset)
            val selectableId = anchor.c
            return w_2(direction, offset, selectableId)
        }

        @Throws(IndexOutOfBoundsException::class)
        @JvmStatic
        inline fun checkIndex(index: Int, size: Int) {
            // Valid indices are 0 to size - 1, so a size of 0 rejects every index.
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @Throws(IndexOutOfBoundsException::class)
        @JvmStatic
        inline fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkIndex, index == size is accepted, as for inserting at the end.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @Throws(IndexOutOfBoundsException::class)
        @JvmStatic
        inline fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order: fromIndex 5, toIndex 3, size 2 throws
            // IndexOutOfBoundsException, not IllegalArgumentException. fromIndex == toIndex is a
            // valid empty range.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /** Scale that fits (ordinal 1) or fills (ordinal 0) the bounds with the image. */
        @JvmStatic
        fun computeScale(
            imageW: Int,
            imageH: Int,
            boundsW: Int,
            boundsH: Int,
            strategy: ra.f_2,
        ): Double {
            // Division is in Double, so a zero image side gives Infinity, or NaN when the bound is
            // also 0. Image 200x100 in bounds 100x100 gives ratios 0.5 and 1.0, so ordinal 0
            // returns 1.0 and ordinal 1 returns 0.5.
            val widthScale = boundsW.toDouble() / imageW
            val heightScale = boundsH.toDouble() / imageH
            return when (strategy.ordinal) {
                0 -> maxOf(widthScale, heightScale)
                1 -> minOf(widthScale, heightScale)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /** The "AttachFile" filled icon – lazily created. */
        @JvmStatic
        public fun getAttachFileIcon(): y3.f_2 {
            // The first call builds and stores the icon, and later calls return that same
            // instance; the other icon getters follow the same pattern.
            attachFileIcon?.let { return it }
            val builder = y3.e_2("Filled.AttachFile", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = w0_2(s3.w_2.b)
            val path = db.c_2(3)
            path.j(16.5f, 6f)
            path.n(11.5f)
            path.e(0f, 2.21f, -1.79f, 4f, -4f, 4f)
            path.l(-4f, -1.79f, -4f, -4f)
            path.m(5f)
            path.e(0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
            path.l(2.5f, 1.12f, 2.5f, 2.5f)
            path.n(10.5f)
            path.e(0f, 0.55f, -0.45f, 1f, -1f, 1f)
            path.l(-1f, -0.45f, -1f, -1f)
            path.m(6f)
            path.f(10f)
            path.n(9.5f)
            path.e(0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f)
            path.l(2.5f, -1.12f, 2.5f, -2.5f)
            path.m(5f)
            path.e(0f, -2.21f, -1.79f, -4f, -4f, -4f)
            path.k(7f, 2.79f, 7f, 5f)
            path.n(12.5f)
            path.e(0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f)
            path.l(5.5f, -2.46f, 5.5f, -5.5f)
            path.m(6f)
            path.g(-1.5f)
            path.c()
            // The finished path is added with the w0_2 fill, and builder.b() then produces the
            // icon that is stored in the field.
            y3.e_2.a(builder, path.b, 0, fill)
            val icon = builder.b()
            attachFileIcon = icon
            return icon
        }

        /** The "Calculate" filled icon – lazily created. */
        @JvmStatic
        public fun getCalculateIcon(): y3.f_2 {
            calculateIcon?.let { return it }
            val builder = y3.e_2("Filled.Calculate", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = w0_2(s3.w_2.b)
            val path = db.c_2(3)
            path.j(19f, 3f)
            path.f(5f)
            path.d(3.9f, 3f, 3f, 3.9f, 3f, 5f)
            path.n(14f)
            path.e(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            path.g(14f)
            path.e(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            path.m(5f)
            path.d(21f, 3.9f, 20.1f, 3f, 19f, 3f)
            path.c()
            path.j(13.03f, 7.06f)
            path.h(14.09f, 6f)
            path.i(1.41f, 1.41f)
            path.h(16.91f, 6f)
            path.i(1.06f, 1.06f)
            path.i(-1.41f, 1.41f)
            path.i(1.41f, 1.41f)
            path.i(-1.06f, 1.06f)
            path.h(15.5f, 9.54f)
            path.i(-1.41f, 1.41f)
            path.i(-1.06f, -1.06f)
            path.i(1.41f, -1.41f)
            path.h(13.03f, 7.06f)
            path.c()
            path.j(6.25f, 7.72f)
            path.g(5f)
            path.n(1.5f)
            path.g(-5f)
            path.m(7.72f)
            path.c()
            path.j(11.5f, 16f)
            path.g(-2f)
            path.n(2f)
            path.f(8f)
            path.n(-2f)
            path.f(6f)
            path.n(-1.5f)
            path.g(2f)
            path.n(-2f)
            path.g(1.5f)
            path.n(2f)
            path.g(2f)
            path.m(16f)
            path.c()
            path.j(18f, 17.25f)
            path.g(-5f)
            path.n(-1.5f)
            path.g(5f)
            path.m(17.25f)
            path.c()
            path.j(18f, 14.75f)
            path.g(-5f)
            path.n(-1.5f)
            path.g(5f)
            path.m(14.75f)
            path.c()
            y3.e_2.a(builder, path.b, 0, fill)
            val icon = builder.b()
            calculateIcon = icon
            return icon
        }

        /** The "Chat" filled icon – lazily created. */
        @JvmStatic
        public fun getChatIcon(): y3.f_2 {
            chatIcon?.let { return it }
            val builder = y3.e_2("Filled.Chat", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = w0_2(s3.w_2.b)
            val path = pb.a_2.f(20f, 2f, 4f, 2f)
            path.e(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
            path.h(2f, 22f)
            path.i(4f, -4f)
            path.g(14f)
            path.e(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            path.h(22f, 4f)
            path.e(0f, -1.1f, -0.9f, -2f, -2f, -2f)
            path.c()
            path.j(6f, 9f)
            path.g(12f)
            path.n(2f)
            pb.a_2.u(path, 6f, 11f, 6f, 9f)
            path.j(14f, 14f)
            path.h(6f, 14f)
            path.n(-2f)
            path.g(8f)
            path.n(2f)
            path.c()
            path.j(18f, 8f)
            path.h(6f, 8f)
            path.h(6f, 6f)
            path.g(12f)
            path.n(2f)
            path.c()
            y3.e_2.a(builder, path.b, 0, fill)
            val icon = builder.b()
            chatIcon = icon
            return icon
        }

        /** The "DarkMode" filled icon – lazily created. */
        @JvmStatic
        public fun getDarkModeIcon(): y3.f_2 {
            darkModeIcon?.let { return it }
            val builder = y3.e_2("Filled.DarkMode", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = w0_2(s3.w_2.b)
            val path = pb.a_2.e(12f, 3f)
            path.e(-4.97f, 0f, -9f, 4.03f, -9f, 9f)
            path.l(4.03f, 9f, 9f, 9f)
            path.l(9f, -4.03f, 9f, -9f)
            path.e(0f, -0.46f, -0.04f, -0.92f, -0.1f, -1.36f)
            path.e(-0.98f, 1.37f, -2.58f, 2.26f, -4.4f, 2.26f)
            path.e(-2.98f, 0f, -5.4f, -2.42f, -5.4f, -5.4f)
            path.e(0f, -1.81f, 0.89f, -3.42f, 2.26f, -4.4f)
            path.d(12.92f, 3.04f, 12.46f, 3f, 12f, 3f)
            path.h(12f, 3f)
            path.c()
            y3.e_2.a(builder, path.b, 0, fill)
            val icon = builder.b()
            darkModeIcon = icon
            return icon
        }

        /** The "MoreHoriz" filled icon – lazily created. */
        @JvmStatic
        public fun getMoreHorizIcon(): y3.f_2 {
            // The cache is read through cachedIconR, which returns the moreHorizIcon field
            // declared below this method.
            cachedIconR()?.let { return it }
            val builder = y3.e_2("Filled.MoreHoriz", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = w0_2(s3.w_2.b)
            val path = pb.a_2.e(6f, 10f)
            path.e(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            path.l(0.9f, 2f, 2f, 2f)
            path.l(2f, -0.9f, 2f, -2f)
            path.l(-0.9f, -2f, -2f, -2f)
            path.c()
            path.j(18f, 10f)
            path.e(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            path.l(0.9f, 2f, 2f, 2f)
            path.l(2f, -0.9f, 2f, -2f)
            path.l(-0.9f, -2f, -2f, -2f)
            path.c()
            path.j(12f, 10f)
            path.e(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            path.l(0.9f, 2f, 2f, 2f)
            path.l(2f, -0.9f, 2f, -2f)
            path.l(-0.9f, -2f, -2f, -2f)
            path.c()
            y3.e_2.a(builder, path.b, 0, fill)
            val icon = builder.b()
            moreHorizIcon = icon
            return icon
        }

        @JvmField
        var moreHorizIcon: y3.f_2? = null

        private fun cachedIconR(): y3.f_2? = moreHorizIcon

        /** Returns the listener holder stored in the view's tag, creating it on first use. */
        @JvmStatic
        fun getPoolingContainerListenerHolder(view: View): j6.a_2 {
            // The holder lives in the view's tag under a resource id, so each view keeps one
            // holder for its lifetime. A tag of another type under that id makes the cast throw
            // ClassCastException.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as j6.a_2?
            if (holder == null) {
                holder = j6.a_2()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        /** Five-bit segment of [valueV] starting at [shift]. */
        @JvmStatic
        inline fun extractBits(valueV: Int, shift: Int): Int = (valueV shr shift) and 0x1F
    }

    /** Runs the call, fetching a reCAPTCHA token first when the project enforces it. */
    fun callWithRecaptcha(auth: FirebaseAuth, identifier: String, action: RecaptchaAction): Task<*> {
        // tokenContinuation receives this instance in its field b, so both branches below share
        // the same continuation object.
        val tokenContinuation = x1_2(23, false)
        tokenContinuation.b = this
        // auth.j is read under the auth lock, and the config under the lock of helper.a. A missing
        // helper or config counts as not enforced.
        val helper: h1_2? = synchronized(auth) { auth.j }
        if (helper != null) {
            val enforced = synchronized(helper.a) {
                val config = helper.c as s0_2?
                config != null && config.a()
            }
            // When enforced, helper.O supplies the token task, which feeds tokenContinuation,
            // followed by a continuation built from identifier, helper, action and
            // tokenContinuation.
            if (enforced) {
                val task = helper.O(identifier, false, action)
                val retry = q6.t_2(2, identifier, helper, action, tokenContinuation)
                return task.continueWithTask(tokenContinuation).continueWithTask(retry)
            }
        }
        // Otherwise the call runs first with a null token, and a continuation holding action,
        // auth, identifier and tokenContinuation handles the result.
        val task = callWithToken(null)
        val fallback = q6.t_2(1)
        fallback.b = action
        fallback.c = auth
        fallback.d = identifier
        fallback.e = tokenContinuation
        return task.continueWithTask(fallback)
    }

    /**
     * Subclasses perform the actual request. On the path without enforcement, the first call
     * receives a null token.
     */
    abstract fun callWithToken(token: String?): Task<*>

    /**
     * b0 is declared as thrown so that Java callers see it as a checked exception from
     * decodeString.
     */
    @Throws(b0::class)
    abstract fun decodeString(bytes: ByteArray, offset: Int, length: Int): String

    abstract fun encodeString(text: String, out: ByteArray, offset: Int, length: Int): Int
}
