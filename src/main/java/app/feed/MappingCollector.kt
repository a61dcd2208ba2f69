/*
 * Adapts one upstream flow into another: each value is transformed according to kind, a selector
 * fixed at construction, and the result goes to downstream. Kinds 0 and 1 turn packed sizes into a
 * SizePair of pixel or undefined dimensions. Kind 2 unwraps a ReadResult, kind 3 reads the theme
 * mode entry, and kinds 4 and 5 filter or reduce lists. Every other kind builds a
 * ChannelHomePostsSnapshot from a list of posts. Some kinds drop a value by not emitting it, so
 * downstream can see fewer items than upstream, and every cast assumes the upstream type matches
 * kind.
 */
package app.feed

import app.channel3.ChannelHomePostMarker
import app.channel3.ChannelHomePostsSnapshot
import app.channel3.MessageMapper
import app.channel3.PostComparator
import app.datastore.ConnectedState
import app.datastore.ErrorResult
import app.datastore.ReadResult
import app.datastore.UnknownResult
import app.datastore.ValueResult
import app.dimension.PxDimension
import app.dimension.SizePair
import app.dimension.UndefinedDimension
import app.download.ScreenActionFunction
import app.emoji.ErrorState
import app.emoji.Post
import app.emoji.SettingsStore
import app.enummap.KeyValueStore
import app.graphics.Offset
import app.layout.PackedSize
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

internal class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val sizeOf = (value as Offset).packedValue
                // 9205357640488583168L is the packed unspecified size.
                val calculate = if (sizeOf == 9205357640488583168L) {
                    SizePair.UNSPECIFIED
                } else if (Offset.width(sizeOf) >= 0.5f && Offset.height(sizeOf) >= 0.5f) {
                    val width = Offset.width(sizeOf)
                    // roundToInt throws on NaN, so NaN and infinite widths become UNDEFINED
                    // instead of a pixel value.
                    val widthDimension = if (!width.isInfinite() && !width.isNaN()) {
                        PxDimension(width.roundToInt())
                    } else {
                        UndefinedDimension.UNDEFINED
                    }
                    val height = Offset.height(sizeOf)
                    val heightDimension = if (!height.isInfinite() && !height.isNaN()) {
                        PxDimension(height.roundToInt())
                    } else {
                        UndefinedDimension.UNDEFINED
                    }
                    SizePair(widthDimension, heightDimension)
                } else {
                    null
                }
                // A null result is skipped, so sizes under half a pixel on either axis never reach
                // downstream.
                calculate?.let { downstream.emit(it) }
            }
            1 -> {
                val sizeOf = (value as PackedSize).value
                // Decodes the two packed maximum sizes and skips the value when either is zero.
                val mode = (3L and sizeOf).toInt()
                // The low two bits pick the split: modes 0, 1, 2 and 3 give shift 0, 2, 3 and 5,
                // which narrows the high field and widens the low field by the same amount,
                // keeping their total width at 31 bits.
                val shift = ((mode and 2) shr 1) * 3 + ((mode and 1) shl 1)
                val highPartIsZero =
                    (((1 shl (18 - shift)) - 1) and (sizeOf shr (shift + 46)).toInt()) - 1 == 0
                val lowPartIsZero =
                    (((sizeOf shr 33).toInt() and ((1 shl (shift + 13)) - 1)) - 1) == 0
                val calculate = if (!highPartIsZero && !lowPartIsZero) {
                    // Unbounded axes become UNDEFINED, so one SizePair can mix a pixel width with
                    // an undefined height.
                    val widthDimension = if (PackedSize.hasBoundedWidth(sizeOf)) {
                        PxDimension(PackedSize.maxWidth(sizeOf))
                    } else {
                        UndefinedDimension.UNDEFINED
                    }
                    val heightDimension = if (PackedSize.hasBoundedHeight(sizeOf)) {
                        PxDimension(PackedSize.maxHeight(sizeOf))
                    } else {
                        UndefinedDimension.UNDEFINED
                    }
                    SizePair(widthDimension, heightDimension)
                } else {
                    null
                }
                calculate?.let { downstream.emit(it) }
            }
            2 -> {
                val v = (value as ReadResult)
                // An ErrorResult rethrows its exception into the collecting coroutine and ends the
                // flow, while a ValueResult forwards its payload, which may be null.
                when (v) {
                    is ErrorResult -> {
                        throw v.exception
                    }

                    is ValueResult<*> -> {
                        downstream.emit(v.value)
                    }

                    is ConnectedState,
                    is UnknownResult,
                    -> error(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            }
            // Emits the stored theme mode entry for every upstream value, repeats included.
            3 -> downstream.emit((value as KeyValueStore).get(SettingsStore.THEME_MODE_KEY))
            // Empty lists are dropped, so this kind never sends an empty list downstream.
            4 -> if ((value as List<*>).isNotEmpty()) downstream.emit(value)
            // Keeps items accepted by TO_DATA, maps them to Long ids with GET_ID, keeps the ids
            // that pass IS_POSITIVE and emits the smallest; ids 7, 3 and 9 yield 3, and if none
            // survive, null is emitted.
            5 -> {
                downstream.emit(
                    (value as List<*>)
                        .asSequence()
                        .filter { MessageMapper.TO_DATA(it) as Boolean }
                        .map { MessageMapper.GET_ID(it) as Long }
                        .filter { MessageMapper.IS_POSITIVE(it) as Boolean }
                        .minOrNull()
                )
            }
            else -> {
                val posts = value as List<Post>
                // findLast scans from the end, so when several posts have an ErrorState upload
                // state, the one nearest the end of the list is chosen.
                val latestPost = posts.findLast { it.uploadState is ErrorState }
                // The markers come from posts accepted by ScreenActionFunction(10), sorted by
                // PostComparator(4) before mapping, and do not depend on latestPost.
                val threads = posts.asSequence()
                    .filter { ScreenActionFunction(10)(it) as Boolean }
                    .sortedWith(PostComparator(4))
                    .map { ScreenActionFunction(11)(it) as ChannelHomePostMarker }
                    .toList()
                // With no matching post, the snapshot holds false, an empty id, a null preview and
                // a creation time of 0.
                downstream.emit(
                    ChannelHomePostsSnapshot(
                        hasLatestPost = latestPost != null,
                        latestPostId = latestPost?.id.orEmpty(),
                        latestPostPreview = latestPost?.let {
                            // The first match wins: a post with an image and text previews as
                            // Photo, and a post with blank text and no media falls back to its
                            // expired attachment label, or New post when there is none.
                            when {
                                !it.imageUrl.isNullOrBlank() -> "Photo"
                                !it.videoUrl.isNullOrBlank() -> "Video"
                                !it.fileName.isNullOrBlank() -> it.fileName
                                !it.fileUrl.isNullOrBlank() -> "File"
                                it.text.isNotBlank() -> it.text
                                else -> {
                                    val kind = it.expiredAttachmentKind
                                    if (kind != null) kind.label else "New post"
                                }
                            }
                        },
                        latestPostCreatedAt = latestPost?.createdAt ?: 0L,
                        successfulPostMarkers = threads,
                    )
                )
            }
        }
    }
}
