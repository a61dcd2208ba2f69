/*
 * Collects static helpers in one companion object: vector icons built on first use and then
 * cached, Firebase Functions and Firestore pipeline lookups, Lottie keyframe parsers, a reader
 * that finds a data map inside a table-directory binary, a stream-to-byte-array reader, argument
 * checks and the in-app update prompt. The update flow starts in UpdatePrompt. It remembers a set
 * of MutableState holders (visibility, dismissal, stage, messages, download progress, pending file
 * and pending info) and passes those same holders to its effects and actions. runUpdateCheck,
 * launchUpdateFlow, installDownloadedUpdate and downloadAndInstallUpdate write to the holders, and
 * UpdateDialog renders from their values. A check generation counter lets a forced check drop its
 * result when the dialog was closed or a newer forced check began. Most composable functions here
 * start a restart group, build changed bits, remember objects in a fixed slot order and store a
 * restart block when the group ends.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.material.icons.filled.Check
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import animation.Easings
import animation.InfiniteAnimations
import app.internal.ProxyHolder
import animation.RepeatMode
import assertions.Assertions
import camera.DisplayCountPlan
import camera.impl
import camerainternal.CharacteristicsImpl
import canvas.Canvases
import app.runtime.Preconditions
import com.google.android.gms.internal.firebase_auth_api.z_2
import composition.LottieComposition
import contract.SynchronousResult
import db.AnimatableFloatValue
import db.AnimatableValue
import db.PathBuilder
import defaults.StateInitializer
import dialog.DialogContent
import dialog.DialogDisposer
import dialog.DialogIds
import dialog.DialogLayouts
import dialog.DialogProperties
import dialog.DialogUpdater
import dialog.DialogWrapper
import firebase.FirebaseApp
import firebase.FirestoreAssert
import app.firestore.QueryPipeline
import flatbuffer.MetadataList
import frames.Keyframe
import app.functions.ApiClient
import app.functions.FunctionsRegistry
import gradient.GradientColor
import graphics.Color2
import graphics.ColorUtils
import graphics.SolidColor
import helpers.ComposeHelpers
import host.HostContext
import interaction.InteractionCollector
import interaction.InteractionSource
import json.JsonSource
import json.JsonStreamSource
import keyframes.KeyframesParser
import keyframes.ValueParsers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lambdas.ComposableContent
import lambdas.ComposableLambdas
import layout.SizeModifiers
import ui.lifecycle.LifecycleOwnerLocal
import logging.Logger
import material.LocalColorScheme
import material.ThemeColors
import app.compose.lambdas.MeasurePolicy
import media.HashUtils
import media.Metadata
import metadata.MetadataInputBuffer
import modifier.Modifier
import modifier.ModifierMaterializer
import modifier.Modifiers
import node.NodeSetters
import pipeline.PipelineSource
import platform.CompositionLocals
import pointer.FlightScope
import pointer.PointerChanges
import pointer.PointerEvent
import pointer.PointerEventPass
import pointer.PointerInputChange
import pointer.typeFlags
import x2.setValue
import popup.DialogRestarter
import progress.ProgressRestarter
import quirks.DeviceQuirks
import restart.LayoutRestarter
import app.state2.Composer
import app.state2.Effects
import runtime.EmptySlot
import runtime.FloatStateHolder
import app.state2.LongStateHolder
import app.state2.MutableState
import runtime.RuntimeHelpers
import saveable.Saveables
import scaling.DisplayScale
import shapes.RoundedShapes
import stages.CollectionGroupSource
import stages.CollectionSource
import stages.DocumentsSource
import stages.Stage
import streams.SourceStream
import app.chat.state.ClipboardItem
import text.LinkSpan
import text.SpanRange
import text.SpanRanges
import theme.ThemeFlags
import app.story.ActionRunner2
import ui.ComposableRestarter
import app.story.ContextAction
import app.story.DeferredAction2
import ui.DismissDialogAction
import ui.ViewEffectAction
import uiservices.UiService
import unit.Density
import unit.LayoutDirection
import update.DismissIfAllowed
import update.DownloadUpdateTask
import update.InstallAction
import update.LifecycleCheckEffect
import update.PendingInstallEffect
import update.RecheckAction
import update.StartDownloadAction
import update.TubeDrawer
import update.UpdateCheckTask
import update.UpdateDialogContent
import update.ScreenItemLambda
import update.ContentLambda
import update.UpdateStage
import app.media.AppUpdateInfo
import app.media.LatestReleaseCheck
import updater.UpdateInstaller
import updater.UpdateSignals
import vector.CloseNode
import ui.style.ImageVector
import ui.style.ImageVectorBuilder
import vector.LineToNode
import vector.MoveToNode
import vector.RelativeLineToNode
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.Buffer
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.Arrays
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Abstract base for intent creation, result parsing, value writing and buffer decoding, which
 * subclasses supply. Everything in the companion object is static and needs no instance.
 */
abstract class AppUtils {

    /**
     * Returns null for every context and input unless a subclass overrides it.
     */
    open fun getEmptyResult(context: HostContext, input: Any?): SynchronousResult? {
        return null
    }

    /**
     * Checks the input's data buffer before decodeWithBuffer sees it. The buffer must be non-null,
     * because the !! throws NullPointerException otherwise. It must also sit at position 0, expose
     * a backing array and start at array offset 0, so array index 0 is the first byte of data. Any
     * failed condition throws IllegalArgumentException from checkArgument.
     */
    open fun decodeImage(inputBuffer: MetadataInputBuffer): Metadata? {
        val data = inputBuffer.data!!
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeWithBuffer(inputBuffer, data)
    }

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    abstract fun writeBytes(value: com.google.protobuf.l)

    abstract fun writeDouble(value: Double)

    abstract fun writeInfinity()

    abstract fun writeLong(value: Long)

    abstract fun writeString(value: String)

    abstract fun createIntent(context: HostContext, input: Any?): Intent

    /**
     * decodeImage calls this with the input and the data buffer it has just checked.
     */
    abstract fun decodeWithBuffer(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata?

    companion object {
        // Lazily built vector icons
        @JvmField
        var androidIcon: ImageVector? = null

        // Filled by getBlockIcon on its first call and returned unchanged after that; null until
        // then.
        @JvmField
        var blockIcon: ImageVector? = null

        @JvmField
        var spareIcon: ImageVector? = null

        // Filled by getContactsIcon on its first call; null until then.
        @JvmField
        var contactsIcon: ImageVector? = null

        // Filled by getDownloadIcon on its first call; null until then.
        @JvmField
        var downloadIcon: ImageVector? = null

        // Filled by getFolderZipIcon on its first call; null until then.
        @JvmField
        var folderZipIcon: ImageVector? = null

        // Filled by getKeyboardArrowDownIcon on its first call; null until then.
        @JvmField
        var keyboardArrowDownIcon: ImageVector? = null

        @JvmField
        var spareIcon2: ImageVector? = null

        // Returns the cached icon when one exists. Otherwise it builds a 24 by 24 vector with one
        // black-filled path, stores it in blockIcon and returns it, so later calls return the same
        // instance.
        @JvmStatic
        fun getBlockIcon(): ImageVector {
            val cached = blockIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder("Filled.Block", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidColor(Color2.Black)
            // The first subpath is the outer circle of radius 10 around (12, 12). It starts at the
            // top point (12, 2), goes left with one absolute cubic, then closes with three
            // reflected cubics through (12, 22) and (22, 12).
            val path = ComposeHelpers.startPath(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()
            // The next two subpaths are the pieces inside a radius-8 circle on either side of a
            // diagonal band. The band is bounded by the segment from (16.9, 5.69) to (5.69, 16.9)
            // and the segment from (7.1, 18.31) to (18.31, 7.1). How these pieces combine with the
            // outer circle depends on the fill settings given to addPath.
            path.moveTo(4.0f, 12.0f)
            path.curveToRelative(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f)
            path.curveToRelative(1.85f, 0.0f, 3.55f, 0.63f, 4.9f, 1.69f)
            path.lineTo(5.69f, 16.9f)
            path.curveTo(4.63f, 15.55f, 4.0f, 13.85f, 4.0f, 12.0f)
            path.close()
            path.moveTo(12.0f, 20.0f)
            path.curveToRelative(-1.85f, 0.0f, -3.55f, -0.63f, -4.9f, -1.69f)
            path.lineTo(18.31f, 7.1f)
            path.curveTo(19.37f, 8.45f, 20.0f, 10.15f, 20.0f, 12.0f)
            path.curveToRelative(0.0f, 4.42f, -3.58f, 8.0f, -8.0f, 8.0f)
            path.close()
            // All subpaths go into one path, so they share the black fill and the same fill
            // arguments.
            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
            val icon = builder.build()
            // Stored before returning, so the next call takes the cached branch at the top.
            blockIcon = icon
            return icon
        }

        // Built once and cached in contactsIcon, like the other icon getters.
        @JvmStatic
        fun getContactsIcon(): ImageVector {
            val cached = contactsIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder("Filled.Contacts", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidColor(Color2.Black)
            val path = PathBuilder(3)
            // The first subpath is a 16 by 2 bar along the top edge, from x 4 to 20 and y 0 to 2.
            path.moveTo(20.0f, 0.0f)
            path.lineTo(4.0f, 0.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(16.0f)
            path.lineTo(20.0f, 0.0f)
            path.close()
            // The second subpath is the matching 16 by 2 bar along the bottom edge, at y 22 to 24.
            path.moveTo(4.0f, 24.0f)
            path.horizontalLineToRelative(16.0f)
            path.verticalLineToRelative(-2.0f)
            path.lineTo(4.0f, 22.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            // The third subpath is a card from (2, 4) to (22, 20) whose corners are rounded with
            // radius-2 curves.
            path.moveTo(20.0f, 4.0f)
            path.lineTo(4.0f, 4.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(12.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(16.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(22.0f, 6.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            // The fourth subpath is a circle of radius 2.25 centred at (12, 9), drawn with one
            // relative cubic and three reflected cubics.
            path.moveTo(12.0f, 6.75f)
            path.curveToRelative(1.24f, 0.0f, 2.25f, 1.01f, 2.25f, 2.25f)
            path.reflectiveCurveToRelative(-1.01f, 2.25f, -2.25f, 2.25f)
            path.reflectiveCurveTo(9.75f, 10.24f, 9.75f, 9.0f)
            path.reflectiveCurveTo(10.76f, 6.75f, 12.0f, 6.75f)
            path.close()
            // The last subpath spans x 7 to 17, rising from the baseline y 17 to a curved top near
            // y 13.
            path.moveTo(17.0f, 17.0f)
            path.lineTo(7.0f, 17.0f)
            path.verticalLineToRelative(-1.5f)
            path.curveToRelative(0.0f, -1.67f, 3.33f, -2.5f, 5.0f, -2.5f)
            path.reflectiveCurveToRelative(5.0f, 0.83f, 5.0f, 2.5f)
            path.lineTo(17.0f, 17.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
            val icon = builder.build()
            contactsIcon = icon
            return icon
        }

        // Built once and cached in downloadIcon.
        @JvmStatic
        fun getDownloadIcon(): ImageVector {
            val cached = downloadIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder("Filled.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidColor(Color2.Black)
            val path = PathBuilder(3)
            // The first subpath is a 14 by 2 base bar from x 5 to 19 at y 18 to 20.
            path.moveTo(5.0f, 20.0f)
            path.horizontalLineToRelative(14.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineTo(5.0f)
            path.verticalLineTo(20.0f)
            path.close()
            // The second subpath is an arrow. A shaft from x 9 to 15 runs down from y 3 to y 9,
            // then widens to x 5 to 19 and meets at the tip (12, 16), because the relative line of
            // (7, 7) from (5, 9) lands there.
            path.moveTo(19.0f, 9.0f)
            path.horizontalLineToRelative(-4.0f)
            path.verticalLineTo(3.0f)
            path.horizontalLineTo(9.0f)
            path.verticalLineToRelative(6.0f)
            path.horizontalLineTo(5.0f)
            path.lineToRelative(7.0f, 7.0f)
            path.lineTo(19.0f, 9.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
            val icon = builder.build()
            downloadIcon = icon
            return icon
        }

        // Built once and cached in folderZipIcon.
        @JvmStatic
        fun getFolderZipIcon(): ImageVector {
            val cached = folderZipIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder("Filled.FolderZip", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidColor(Color2.Black)
            val path = PathBuilder(3)
            // The first subpath is a folder outline from x 2 to 22 and y 4 to 20, with a tab on
            // the upper left that steps 2 units down toward the right.
            path.moveTo(20.0f, 6.0f)
            path.horizontalLineToRelative(-8.0f)
            path.lineToRelative(-2.0f, -2.0f)
            path.horizontalLineTo(4.0f)
            path.curveTo(2.9f, 4.0f, 2.01f, 4.9f, 2.01f, 6.0f)
            path.lineTo(2.0f, 18.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(16.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.verticalLineTo(8.0f)
            path.curveTo(22.0f, 6.9f, 21.1f, 6.0f, 20.0f, 6.0f)
            path.close()
            // The second subpath walks 2-unit steps inside x 14 to 18 and y 8 to 18, alternating
            // sides every 2 units. For example, from (18, 12) it goes to (16, 12), (16, 14), (18,
            // 14), and so on, down to y 18 and back up to y 8.
            path.moveTo(18.0f, 12.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineTo(8.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineTo(12.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
            val icon = builder.build()
            folderZipIcon = icon
            return icon
        }

        // Uses the default FirebaseApp and hands it to getFunctionsForApp, so both entry points
        // share the same cached client.
        @JvmStatic
        fun functions(): ApiClient {
            val app = FirebaseApp.getInstance()
            return getFunctionsForApp(app)
        }

        @JvmStatic
        fun getFunctionsForApp(app: FirebaseApp): ApiClient {
            // The registry is looked up on the given app; checkNotNull is passed the message used
            // when the app has no such component.
            val component = app.get(FunctionsRegistry::class.java) as FunctionsRegistry?
            Preconditions.checkNotNull(component, "Functions component does not exist.")
            var functions: ApiClient?
            synchronized(component!!) {
                // Clients are cached under a region key, and only the us-central1 entry is read or
                // written here. The factory runs on the first call for a registry, and later calls
                // reuse the stored client as long as the entry stays in the map.
                functions = component.callables.get("us-central1") as ApiClient?
                if (functions == null) {
                    functions = component.factory.create()
                    component.callables.put("us-central1", functions)
                }
            }
            return functions!!
        }

        // Built once and cached in keyboardArrowDownIcon. Unlike the other getters, it assembles
        // the node list directly instead of using a PathBuilder.
        @JvmStatic
        fun getKeyboardArrowDownIcon(): ImageVector {
            val cached = keyboardArrowDownIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder("Filled.KeyboardArrowDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidColor(Color2.Black)
            // The nodes trace a down-pointing chevron with its tip at (12, 16). The chevron goes
            // from (7.41, 8.59) down to (12, 13.17), up to (16.59, 8.59), out to (18, 10), down to
            // (12, 16), up to (6, 10) and back by (1.41, -1.41) to the start.
            val nodes = ArrayList<Any>(32)
            nodes.add(MoveToNode(7.41f, 8.59f))
            nodes.add(LineToNode(12.0f, 13.17f))
            nodes.add(RelativeLineToNode(4.59f, -4.58f))
            nodes.add(LineToNode(18.0f, 10.0f))
            nodes.add(RelativeLineToNode(-6.0f, 6.0f))
            nodes.add(RelativeLineToNode(-6.0f, -6.0f))
            nodes.add(RelativeLineToNode(1.41f, -1.41f))
            nodes.add(CloseNode.INSTANCE)
            ImageVectorBuilder.addPath(builder, nodes, 0, fill)
            val icon = builder.build()
            keyboardArrowDownIcon = icon
            return icon
        }

        @JvmStatic
        fun getCollectionName(pipeline: QueryPipeline): String? {
            // Returns the canonical path of the collection the pipeline reads from, or null for
            // any other source kind. getPipelineSource already asserts that the stage list is
            // non-empty, so the second assertion and the is-check repeat conditions it has
            // established.
            val source = getPipelineSource(pipeline)
            val stages = pipeline.stages
            if (source == PipelineSource.COLLECTION) {
                FirestoreAssert.hardAssert(!stages.isEmpty(), "Pipeline source is Collection but stages are empty.")
                val sourceStage = stages.first() as Stage
                if (sourceStage is CollectionSource) {
                    return sourceStage.path.canonicalString()
                }
            }
            return null
        }

        @JvmStatic
        fun getDocumentPaths(pipeline: QueryPipeline): Array<String>? {
            // Returns one canonical path string per document in the Documents source stage, in
            // stage order. Any other first-stage kind gives null. A Documents stage with an empty
            // document list gives an empty array, not null.
            val source = getPipelineSource(pipeline)
            val stages = pipeline.stages
            if (source == PipelineSource.DOCUMENTS) {
                FirestoreAssert.hardAssert(!stages.isEmpty(), "Pipeline source is Documents but stages are empty.")
                val sourceStage = stages.first() as Stage
                if (sourceStage is DocumentsSource) {
                    val documents = sourceStage.documents
                    val paths = ArrayList<String>(documents.size)
                    for (document in documents) {
                        paths.add(document.canonicalString())
                    }
                    return paths.toTypedArray()
                }
            }
            return null
        }

        @JvmStatic
        fun getPipelineSource(pipeline: QueryPipeline): PipelineSource {
            FirestoreAssert.hardAssert(!pipeline.stages.isEmpty(), "Pipeline must have at least one stage to determine its source.")
            val firstStage = pipeline.stages.first() as Stage
            if (firstStage is CollectionSource) {
                return PipelineSource.COLLECTION
            }
            if (firstStage is CollectionGroupSource) {
                return PipelineSource.COLLECTION_GROUP
            }
            if (firstStage is DocumentsSource) {
                return PipelineSource.DOCUMENTS
            }
            return PipelineSource.UNKNOWN
        }

        @JvmStatic
        fun packDragPosition(event: ProxyHolder): Long {
            val dragEvent = event.dragEvent as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            // The mask on y stops sign extension. For example, y = -1.0f has bits 0xBF800000, and
            // widening that to Long without the mask would fill the upper half with ones and wipe
            // out x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun hasLinkSpan(clip: ClipboardItem): Boolean {
            val length = clip.text.length
            val spans = clip.spans
            if (spans != null) {
                val size = spans.size
                for (i in 0 until size) {
                    val span = spans[i] as SpanRange
                    if (span.item is LinkSpan && SpanRanges.intersects(0, length, span.start, span.end)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isFlashAvailable(characteristics: DisplayCountPlan): Boolean {
            var available: Boolean?
            try {
                available = (characteristics.impl as CharacteristicsImpl).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
            } catch (e: BufferUnderflowException) {
                // The quirk lookup only chooses which logging branch runs; both branches set
                // available to false below.
                if (DeviceQuirks.quirks.get(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                    String.format(
                        "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT
                    )
                    Logger.isLoggable(3, "FlashAvailability")
                } else {
                    String.format(
                        "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT
                    )
                    Logger.logError("FlashAvailability")
                }
                available = false
            }
            // A null value means the key was not reported; it reaches the elvis below and becomes
            // false.
            if (available == null) {
                Logger.isLoggable(5, "FlashAvailability")
            }
            return available ?: false
        }

        @JvmStatic
        fun walkToRootView(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun accumulate(reader: JsonStreamSource, composition: LottieComposition): AnimatableValue {
            return AnimatableValue(0, KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.integer, false))
        }

        @JvmStatic
        fun delta(reader: JsonSource, composition: LottieComposition, isDp: Boolean): AnimatableFloatValue {
            return AnimatableFloatValue(
                KeyframesParser.parse(reader, composition, if (isDp) DisplayScale.dpScale() else 1.0f, ValueParsers.floats, false),
                2
            )
        }

        @JvmStatic
        fun decimate(reader: JsonStreamSource, composition: LottieComposition, points: Int): AnimatableValue {
            val parser = z_2(4, 0.toByte())
            parser.b = points
            val keyframes = KeyframesParser.parse(reader, composition, 1.0f, parser, false)
            for (i in 0 until keyframes.size) {
                var keyframe = keyframes[i] as Keyframe
                val start = keyframe.startValue as GradientColor?
                val end = keyframe.endValue as GradientColor?
                if (start != null && end != null) {
                    val startPositions = start.positions
                    val endPositions = end.positions
                    // Align both ends of the keyframe on the union of their color stop positions
                    if (startPositions.size != endPositions.size) {
                        // Worked example: start stops [0, 0.5, 1] and end stops [0, 1] give total
                        // 5. The merged array sorts to [0, 0, 0.5, 1, 1] and deduplicates to [0,
                        // 0.5, 1], with count 3.
                        val total = startPositions.size + endPositions.size
                        val merged = FloatArray(total)
                        System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                        System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                        Arrays.sort(merged)
                        // last starts as NaN, which compares unequal to every float, so the first
                        // sorted value is always kept. Each later value is kept only when it
                        // differs from the one kept just before it, which works because the array
                        // is sorted.
                        var last = Float.NaN
                        var count = 0
                        for (j in 0 until total) {
                            val value = merged[j]
                            if (value != last) {
                                merged[count] = value
                                count++
                                last = merged[j]
                            }
                        }
                        val positions = Arrays.copyOfRange(merged, 0, count)
                        // Both gradients are copied onto the same position array, so start and end
                        // now have equal stop counts. The interpolator and the frame range carry
                        // over from the original keyframe.
                        keyframe = Keyframe(composition, start.copyWithPositions(positions), end.copyWithPositions(positions), keyframe.interpolator, keyframe.startFrame, keyframe.endFrame)
                    }
                }
                // Every index is written back, changed or not; for untouched keyframes this stores
                // the same object.
                keyframes.set(i, keyframe)
            }
            return AnimatableValue(1, keyframes)
        }

        @JvmStatic
        fun cumulativeDelta(reader: JsonSource, composition: LottieComposition): AnimatableValue {
            return AnimatableValue(2, KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.color, false))
        }

        @JvmStatic
        fun cumulativeAccumulate(reader: JsonStreamSource, composition: LottieComposition): AnimatableValue {
            return AnimatableValue(3, KeyframesParser.parse(reader, composition, DisplayScale.dpScale(), ValueParsers.point, true))
        }

        @JvmStatic
        fun metadata(buffer: MappedByteBuffer): MetadataList {
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            // Masking with 0xffff reads the short as unsigned, so 0xFFFF gives 65535 rather than
            // -1, and the limit check below rejects it.
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var entryIndex = 0
            var tableIndex = 0
            var metaOffset: Long
            while (true) {
                // -1 marks "not found" after every record has been read without a match.
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                // Each record is a 4-byte tag, 4 skipped bytes, a 4-byte unsigned offset and 4
                // more skipped bytes. The whole record is read before the tag test, so the
                // position is already on the next record when the loop continues.
                val tag = data.int
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.int.toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                // 'meta' table tag
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // The table offset counts from the buffer start, so the jump is taken relative to
                // the current position. The meta table's first 12 bytes are then skipped to reach
                // the data-map count.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                val entryCount = data.int.toLong() and 0xffffffffL
                while (entryIndex < entryCount) {
                    // Each data map holds a tag, an offset measured from the meta table's start,
                    // and a length that is read only to move past it.
                    val entryTag = data.int
                    val entryOffset = data.int.toLong() and 0xffffffffL
                    data.int
                    // 'Emji' and 'emji' entry tags
                    if (1164798569 != entryTag && 1701669481 != entryTag) {
                        entryIndex++
                        continue
                    }
                    (data as Buffer).position((entryOffset + metaOffset).toInt())
                    val result = MetadataList()
                    // Everything from here on is read little-endian, unlike the big-endian
                    // directory above. The order change applies to the shared duplicate stored in
                    // result.bb.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    // The first int of the data is the root table's offset from the data start. At
                    // the table, the first int is a signed distance back to its vtable, and the
                    // vtable's first short is its size.
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    result.bb = data
                    result.bbPos = tablePosition
                    val vtableStart = tablePosition - data.getInt(tablePosition)
                    result.vtableStart = vtableStart
                    result.vtableSize = (result.bb as ByteBuffer).getShort(vtableStart).toInt()
                    return result
                }
            }
            // Reached when no 'meta' table exists or when all data maps were scanned without a
            // match.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun printSlf4jMessage(msg: String) {
            // Writes straight to standard error with an "SLF4J: " prefix, without going through
            // any logger.
            System.err.println("SLF4J: " + msg)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun toByteArray(input: SourceStream): ByteArray {
            val chunks = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so the max with 128 wins and the first chunk holds 128 bytes.
            var chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalBytes = 0
            while (totalBytes < 2147483639) {
                // The last chunk is trimmed so that totalBytes can never pass the cap.
                val size = Math.min(chunkSize, 2147483639 - totalBytes)
                val chunk = ByteArray(size)
                chunks.add(chunk)
                var offset = 0
                while (offset < size) {
                    // read may return fewer bytes than asked, so the inner loop keeps filling the
                    // same chunk. On -1 the chunks read so far are joined, and the last chunk may
                    // be only partly filled.
                    val count = input.read(chunk, offset, size - offset)
                    if (count == -1) {
                        return joinChunks(chunks, totalBytes)
                    }
                    offset += count
                    totalBytes += count
                }
                // Chunks grow four-fold below 4096 bytes and double after that: 128, 512, 2048,
                // 8192, 16384 and so on. The product is computed in Long and clamped to the Int
                // range, so a large chunk size cannot wrap around to a negative size.
                val newSize = chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)
                chunkSize = if (newSize > 2147483647L) {
                    Int.MAX_VALUE
                } else if (newSize < -2147483648L) {
                    Int.MIN_VALUE
                } else {
                    newSize.toInt()
                }
            }
            // At the cap, one more single-byte read tells input of exactly the cap size (-1) apart
            // from input that is too large.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return joinChunks(chunks, 2147483639)
        }

        @JvmStatic
        fun UpdatePrompt(changed: Int, composer: Composer) {
            composer.startRestartGroup(1502575272)
            if (composer.T(changed and 1, changed != 0)) {
                val context = composer.consume(LocalContext) as Context
                val lifecycleOwner = composer.consume(LifecycleOwnerLocal.LocalLifecycleOwner) as LifecycleOwner
                // The remembers below read composer slots in a fixed order. Inserting, removing or
                // reordering one, or making one conditional, would give later reads the wrong
                // objects on recomposition.
                var rememberedScope = composer.rememberedValue()
                val empty = EmptySlot.VALUE
                if (rememberedScope === empty) {
                    rememberedScope = Effects.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val scope = rememberedScope as CoroutineScope
                var rememberedHandler = composer.rememberedValue()
                if (rememberedHandler === empty) {
                    rememberedHandler = Handler(Looper.getMainLooper())
                    composer.updateRememberedValue(rememberedHandler)
                }
                val handler = rememberedHandler as Handler
                var rememberedInfo = composer.rememberedValue()
                if (rememberedInfo === empty) {
                    // updateInfo stays null until a check or a failed install stores an
                    // AppUpdateInfo.
                    rememberedInfo = RuntimeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedInfo)
                }
                val updateInfo = rememberedInfo as MutableState<Any?>
                val dismissedInputs = arrayOfNulls<Any>(0)
                var dismissedFactory = composer.rememberedValue()
                if (dismissedFactory === empty) {
                    // dismissed and dialogVisible go through rememberSaveable, so they survive
                    // saved-state restore, unlike the other holders; StateInitializer objects
                    // supply their initial values.
                    dismissedFactory = StateInitializer(6)
                    composer.updateRememberedValue(dismissedFactory)
                }
                val dismissed = Saveables.rememberSaveable(dismissedInputs, dismissedFactory as Function0<*>, composer, 48) as MutableState<Any?>
                val visibleInputs = arrayOfNulls<Any>(0)
                var visibleFactory = composer.rememberedValue()
                if (visibleFactory === empty) {
                    visibleFactory = StateInitializer(7)
                    composer.updateRememberedValue(visibleFactory)
                }
                val dialogVisible = Saveables.rememberSaveable(visibleInputs, visibleFactory as Function0<*>, composer, 48) as MutableState<Any?>
                var rememberedGeneration = composer.rememberedValue()
                if (rememberedGeneration === empty) {
                    // runUpdateCheck bumps this counter on each forced check and compares it after
                    // the fetch to decide whether the result still applies.
                    rememberedGeneration = LongStateHolder(0L)
                    composer.updateRememberedValue(rememberedGeneration)
                }
                val checkGeneration = rememberedGeneration as LongStateHolder
                var rememberedStage = composer.rememberedValue()
                if (rememberedStage === empty) {
                    // Starts in the checking stage before any check has run.
                    rememberedStage = RuntimeHelpers.mutableStateOf(UpdateStage.Checking)
                    composer.updateRememberedValue(rememberedStage)
                }
                val stage = rememberedStage as MutableState<Any?>
                var rememberedMessage = composer.rememberedValue()
                if (rememberedMessage === empty) {
                    rememberedMessage = RuntimeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedMessage)
                }
                val statusMessage = rememberedMessage as MutableState<Any?>
                var rememberedDownloading = composer.rememberedValue()
                if (rememberedDownloading === empty) {
                    rememberedDownloading = RuntimeHelpers.mutableStateOf(false)
                    composer.updateRememberedValue(rememberedDownloading)
                }
                val downloading = rememberedDownloading as MutableState<Any?>
                val rememberedProgress = composer.rememberedValue()
                val downloadProgress = (if (rememberedProgress === empty) ComposeHelpers.rememberFloatState(0.0f, composer) else rememberedProgress) as FloatStateHolder
                var rememberedDownloaded = composer.rememberedValue()
                if (rememberedDownloaded === empty) {
                    rememberedDownloaded = LongStateHolder(0L)
                    composer.updateRememberedValue(rememberedDownloaded)
                }
                val downloadedBytes = rememberedDownloaded as LongStateHolder
                var rememberedTotal = composer.rememberedValue()
                if (rememberedTotal === empty) {
                    rememberedTotal = LongStateHolder(0L)
                    composer.updateRememberedValue(rememberedTotal)
                }
                val totalBytes = rememberedTotal as LongStateHolder
                var rememberedError = composer.rememberedValue()
                if (rememberedError === empty) {
                    rememberedError = RuntimeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedError)
                }
                val errorMessage = rememberedError as MutableState<Any?>
                var rememberedApk = composer.rememberedValue()
                if (rememberedApk === empty) {
                    rememberedApk = RuntimeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedApk)
                }
                val pendingApk = rememberedApk as MutableState<Any?>
                var rememberedPending = composer.rememberedValue()
                if (rememberedPending === empty) {
                    rememberedPending = RuntimeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedPending)
                }
                val pendingUpdate = rememberedPending as MutableState<Any?>
                // Read here so that the install effect is keyed on the current pending file and
                // info. A change in either disposes the effect and starts it again with the new
                // values.
                val pendingFile = pendingApk.value as File?
                val pendingInfo = pendingUpdate.value as AppUpdateInfo?
                val invalidInstallEffect = composer.changedInstance(context) or composer.changed(dialogVisible) or
                    composer.changed(dismissed) or composer.changedInstance(lifecycleOwner)
                var installEffect = composer.rememberedValue()
                if (invalidInstallEffect || installEffect === empty) {
                    installEffect = PendingInstallEffect(
                        lifecycleOwner, context, pendingApk, pendingUpdate, dialogVisible, dismissed, updateInfo,
                        stage, statusMessage, errorMessage
                    )
                    composer.updateRememberedValue(installEffect)
                }
                Effects.disposableEffect(lifecycleOwner, pendingFile, pendingInfo, installEffect as Function1<*, *>, composer)
                // Keys for the lifecycle check effect. A new owner, a change in visibility or the
                // downloading flag, or a new pending file or info disposes the running effect and
                // starts a fresh one.
                val checkKeys = arrayOfNulls<Any>(5)
                checkKeys[0] = lifecycleOwner
                checkKeys[1] = dialogVisible.value as Boolean
                checkKeys[2] = downloading.value as Boolean
                checkKeys[3] = pendingApk.value as File?
                checkKeys[4] = pendingUpdate.value as AppUpdateInfo?
                val invalidCheckEffect = composer.changedInstance(context) or composer.changed(dialogVisible) or
                    composer.changedInstance(scope) or composer.changed(dismissed) or composer.changedInstance(lifecycleOwner)
                var checkEffect = composer.rememberedValue()
                if (invalidCheckEffect || checkEffect === empty) {
                    checkEffect = LifecycleCheckEffect(
                        lifecycleOwner, context, scope, updateInfo, dialogVisible, downloading, pendingApk,
                        pendingUpdate, checkGeneration, stage, statusMessage, errorMessage, dismissed
                    )
                    composer.updateRememberedValue(checkEffect)
                }
                Effects.disposableEffectForKeys(checkKeys, checkEffect as Function1<*, *>, composer)
                val unit = Unit
                // Two launched effects keyed on Unit start once when the prompt enters
                // composition. Later recompositions do not restart them, even when a new task
                // object is remembered.
                val invalidFirstTask = composer.changedInstance(context) or composer.changed(dialogVisible) or composer.changed(dismissed)
                var firstTask = composer.rememberedValue()
                if (invalidFirstTask || firstTask === empty) {
                    val task = UpdateCheckTask(
                        context, downloading, checkGeneration, dialogVisible, stage, statusMessage, errorMessage,
                        dismissed, updateInfo, null, 2
                    )
                    composer.updateRememberedValue(task)
                    firstTask = task
                }
                Effects.launchedEffect(unit, firstTask as Function2<*, *, *>, composer)
                val invalidSecondTask = composer.changedInstance(context) or composer.changed(dialogVisible) or composer.changed(dismissed)
                var secondTask = composer.rememberedValue()
                if (invalidSecondTask || secondTask === empty) {
                    val task = UpdateCheckTask(
                        context, downloading, checkGeneration, dialogVisible, stage, statusMessage, errorMessage,
                        dismissed, updateInfo, null, 4
                    )
                    composer.updateRememberedValue(task)
                    secondTask = task
                }
                Effects.launchedEffect(unit, secondTask as Function2<*, *, *>, composer)
                // Visible path. Every value below is read from state during composition, so a
                // change to any of them recomposes the prompt and refreshes the dialog.
                if (dialogVisible.value as Boolean) {
                    composer.startReplaceGroup(1078718603)
                    val currentStage = stage.value as UpdateStage
                    val info = updateInfo.value as AppUpdateInfo?
                    val message = statusMessage.value as String?
                    val error = errorMessage.value as String?
                    val isDownloading = downloading.value as Boolean
                    val progress = downloadProgress.floatValue
                    val downloaded = downloadedBytes.longValue
                    val total = totalBytes.longValue
                    val invalidDismiss = composer.changed(dismissed) or composer.changedInstance(context) or composer.changed(dialogVisible)
                    var onDismiss = composer.rememberedValue()
                    if (invalidDismiss || onDismiss === empty) {
                        // DismissDialogAction receives the pending file and info holders as well
                        // as visibility and dismissal.
                        val action = DismissDialogAction(
                            context, downloading, checkGeneration, dismissed, updateInfo, stage, pendingApk,
                            pendingUpdate, dialogVisible
                        )
                        composer.updateRememberedValue(action)
                        onDismiss = action
                    }
                    val invalidRetry = composer.changedInstance(scope) or composer.changedInstance(context) or
                        composer.changed(dialogVisible) or composer.changed(dismissed)
                    var onRetry = composer.rememberedValue()
                    if (invalidRetry || onRetry === empty) {
                        // RecheckAction runs in the remembered scope; the trailing 1 here, and 0
                        // on the hidden path, are passed as given.
                        onRetry = RecheckAction(
                            scope, context, downloading, checkGeneration, dialogVisible, stage, statusMessage,
                            errorMessage, dismissed, updateInfo, 1
                        )
                        composer.updateRememberedValue(onRetry)
                    }
                    val invalidUpdate = composer.changedInstance(context) or composer.changed(dialogVisible) or
                        composer.changedInstance(scope) or composer.changedInstance(handler) or composer.changed(dismissed)
                    var onUpdate = composer.rememberedValue()
                    if (invalidUpdate || onUpdate === empty) {
                        // StartDownloadAction gets every progress holder and the main-looper
                        // handler so it can report download progress to the dialog.
                        val action = StartDownloadAction(
                            context, scope, updateInfo, dialogVisible, errorMessage, statusMessage, stage,
                            downloading, pendingApk, pendingUpdate, downloadProgress, downloadedBytes, totalBytes,
                            handler, dismissed, 1
                        )
                        composer.updateRememberedValue(action)
                        onUpdate = action
                    }
                    val invalidInstall = composer.changedInstance(context) or composer.changed(dialogVisible) or composer.changed(dismissed)
                    var onInstall = composer.rememberedValue()
                    if (invalidInstall || onInstall === empty) {
                        val action = InstallAction(
                            pendingUpdate, pendingApk, context, dialogVisible, dismissed, updateInfo, stage,
                            statusMessage, errorMessage, 1
                        )
                        composer.updateRememberedValue(action)
                        onInstall = action
                    }
                    val invalidClose = composer.changedInstance(context)
                    var onClose = composer.rememberedValue()
                    if (invalidClose || onClose === empty) {
                        onClose = ContextAction(context, 2)
                        composer.updateRememberedValue(onClose)
                    }
                    // Passes the stored stage and statusMessage unchanged. Flags 0 make
                    // UpdateDialog compare every argument itself.
                    UpdateDialog(
                        currentStage, info, message, error, isDownloading, progress, downloaded, total,
                        onDismiss as Function0<*>, onRetry as Function0<*>, onUpdate as Function1<*, *>,
                        onInstall as Function0<*>, onClose as Function0<*>, composer, 0
                    )
                    composer.q(false)
                    val restartScope = composer.endRestartGroup()
                    if (restartScope != null) {
                        // Restart block for the visible path; the hidden path's returns store
                        // blocks built with 0, 1 and 2.
                        restartScope.block = ContentLambda(changed, 3)
                    }
                    return
                }
                // An empty replace group keeps the group structure matching the one the visible
                // branch opens.
                composer.startReplaceGroup(1066396506)
                composer.q(false)
                val info = updateInfo.value as AppUpdateInfo?
                if (info == null) {
                    val restartScope = composer.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.block = ContentLambda(changed, 0)
                    }
                    return
                }
                // An optional update the user dismissed stays hidden; a required update is shown
                // even after a dismissal.
                if ((dismissed.value as Boolean) && !info.required) {
                    val restartScope = composer.endRestartGroup()
                    if (restartScope != null) {
                        restartScope.block = ContentLambda(changed, 1)
                    }
                    return
                }
                // The stage is derived here instead of read from state. Downloading wins over an
                // error, and with no error the stage is Available. For example, downloading false
                // with errorMessage "timeout" gives Error.
                val currentStage = if (downloading.value as Boolean) {
                    UpdateStage.Downloading
                } else if (errorMessage.value as String? != null) {
                    UpdateStage.Error
                } else {
                    UpdateStage.Available
                }
                val error = errorMessage.value as String?
                val isDownloading = downloading.value as Boolean
                val progress = downloadProgress.floatValue
                val downloaded = downloadedBytes.longValue
                val total = totalBytes.longValue
                val invalidDismiss = composer.changed(info) or composer.changed(dismissed) or composer.changedInstance(context)
                var onDismiss = composer.rememberedValue()
                if (invalidDismiss || onDismiss === empty) {
                    // On this path, dismissal goes through DeferredAction2, which is keyed on the
                    // current info, not through DismissDialogAction.
                    val action = DeferredAction2(info, context, downloading, dismissed, 2)
                    composer.updateRememberedValue(action)
                    onDismiss = action
                }
                val invalidRetry = composer.changedInstance(scope) or composer.changedInstance(context) or
                    composer.changed(dialogVisible) or composer.changed(dismissed)
                var onRetry = composer.rememberedValue()
                if (invalidRetry || onRetry === empty) {
                    onRetry = RecheckAction(
                        scope, context, downloading, checkGeneration, dialogVisible, stage, statusMessage,
                        errorMessage, dismissed, updateInfo, 0
                    )
                    composer.updateRememberedValue(onRetry)
                }
                val invalidUpdate = composer.changedInstance(context) or composer.changed(dialogVisible) or
                    composer.changedInstance(scope) or composer.changedInstance(handler) or composer.changed(dismissed)
                var onUpdate = composer.rememberedValue()
                if (invalidUpdate || onUpdate === empty) {
                    val action = StartDownloadAction(
                        context, scope, updateInfo, dialogVisible, errorMessage, statusMessage, stage,
                        downloading, pendingApk, pendingUpdate, downloadProgress, downloadedBytes, totalBytes,
                        handler, dismissed, 0
                    )
                    composer.updateRememberedValue(action)
                    onUpdate = action
                }
                val invalidInstall = composer.changedInstance(context) or composer.changed(dialogVisible) or composer.changed(dismissed)
                var onInstall = composer.rememberedValue()
                if (invalidInstall || onInstall === empty) {
                    val action = InstallAction(
                        pendingUpdate, pendingApk, context, dialogVisible, dismissed, updateInfo, stage,
                        statusMessage, errorMessage, 0
                    )
                    composer.updateRememberedValue(action)
                    onInstall = action
                }
                val invalidClose = composer.changedInstance(context)
                var onClose = composer.rememberedValue()
                if (invalidClose || onClose === empty) {
                    onClose = ContextAction(context, 1)
                    composer.updateRememberedValue(onClose)
                }
                // message is always null here. Flags 384 set the bits that UpdateDialog tests with
                // 0x180, so it does not call changed(message).
                UpdateDialog(
                    currentStage, info, null, error, isDownloading, progress, downloaded, total,
                    onDismiss as Function0<*>, onRetry as Function0<*>, onUpdate as Function1<*, *>,
                    onInstall as Function0<*>, onClose as Function0<*>, composer, 384
                )
            } else {
                // Nothing is read or drawn; the previous output of this group is kept.
                composer.skipToGroupEnd()
            }
            // Restart block for the skipped case and for the hidden path that reached
            // UpdateDialog.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ContentLambda(changed, 2)
            }
        }

        @JvmStatic
        fun downloadAndInstallUpdate(
            context: Context,
            pendingApk: MutableState<Any?>,
            pendingUpdate: MutableState<Any?>,
            dialogVisible: MutableState<Any?>,
            dismissed: MutableState<Any?>,
            updateInfo: MutableState<Any?>,
            stage: MutableState<Any?>,
            statusMessage: MutableState<Any?>,
            errorMessage: MutableState<Any?>,
            info: AppUpdateInfo,
            file: File
        ) {
            // installApk's outcome selects one of three results: true closes the prompt and clears
            // pending data, false keeps the download and asks for install permission, and an
            // exception shows the error stage.
            val result = runCatching { UpdateInstaller.installApk(context, file) }

            result.onSuccess { installed ->
                if (installed) {
                    pendingApk.value = null
                    pendingUpdate.value = null
                    setBooleanState(dialogVisible, false)
                    // Setting dismissed also keeps the hidden path of UpdatePrompt from showing an
                    // optional update again.
                    dismissed.value = true
                } else {
                    updateInfo.value = info
                    // Keeping the file and info pending lets installDownloadedUpdate retry from
                    // the same file later without downloading again.
                    pendingApk.value = file
                    pendingUpdate.value = info
                    setBooleanState(dialogVisible, true)
                    stage.value = UpdateStage.AwaitingPermission
                    statusMessage.value = "Allow installs from Vantrel, then return here to continue."
                    errorMessage.value = null
                }
            }.onFailure { error ->
                updateInfo.value = info
                setBooleanState(dialogVisible, true)
                // Falls back to fixed text when the throwable has no message; statusMessage then
                // copies the same text.
                errorMessage.value = error.message ?: "Update failed."
                statusMessage.value = errorMessage.value as String?
                stage.value = UpdateStage.Error
            }
        }

        @JvmStatic
        fun setBooleanState(state: MutableState<Any?>, value: Boolean) {
            // Stores the Boolean boxed into the untyped holder.
            state.value = value
        }

        @JvmStatic
        fun installDownloadedUpdate(
            context: Context,
            pendingUpdate: MutableState<Any?>,
            pendingApk: MutableState<Any?>,
            dialogVisible: MutableState<Any?>,
            dismissed: MutableState<Any?>,
            updateInfo: MutableState<Any?>,
            stage: MutableState<Any?>,
            statusMessage: MutableState<Any?>,
            errorMessage: MutableState<Any?>
        ) {
            // Retries only when both pending values are set and the file still exists on disk.
            // Otherwise no state changes, so the dialog stays in its current stage.
            val info = pendingUpdate.value as AppUpdateInfo?
            val file = pendingApk.value as File?
            if (info != null && file != null && file.exists()) {
                downloadAndInstallUpdate(
                    context, pendingApk, pendingUpdate, dialogVisible, dismissed, updateInfo, stage,
                    statusMessage, errorMessage, info, file
                )
            }
        }

        @JvmStatic
        fun launchUpdateFlow(
            context: Context,
            scope: CoroutineScope,
            updateInfo: MutableState<Any?>,
            dialogVisible: MutableState<Any?>,
            errorMessage: MutableState<Any?>,
            statusMessage: MutableState<Any?>,
            stage: MutableState<Any?>,
            downloading: MutableState<Any?>,
            pendingApk: MutableState<Any?>,
            pendingUpdate: MutableState<Any?>,
            downloadProgress: FloatStateHolder,
            downloadedBytes: LongStateHolder,
            totalBytes: LongStateHolder,
            handler: Handler,
            dismissed: MutableState<Any?>,
            info: AppUpdateInfo
        ) {
            // Launches the download in the given scope and returns at once. Progress and outcome
            // reach the UI through the holders handed to DownloadUpdateTask.
            scope.launch(
                block = DownloadUpdateTask(
                    info, downloading, errorMessage, pendingApk, pendingUpdate, stage, downloadProgress,
                    downloadedBytes, totalBytes, context, handler, dialogVisible, dismissed, updateInfo,
                    statusMessage, null
                ) as suspend CoroutineScope.() -> Unit
            )
        }

        @JvmStatic
        fun Dialog(
            onDismissRequest: Function0<*>,
            properties: DialogProperties?,
            content: Function2<*, *, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Hosts content in a separate dialog window. The window is built once and then kept up
            // to date, instead of being rebuilt on each recomposition.
            composer.startRestartGroup(826668973)
            // Each parameter owns a field in dirty: onDismissRequest at 0xe, properties at 0x70
            // and content at 0x380. When the caller's field is 0, the composer is asked, and the
            // field gets the changed value (4, 32, 256) or the unchanged value (2, 16, 128). A
            // non-zero field from the caller is used as given.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            val defaultProperties = defaults and 2
            var dialogProperties: DialogProperties?
            if (defaultProperties != 0) {
                // A defaulted properties argument gets 0x30. This counts as unchanged in both the
                // skip test below and the updater test, since 0x30 is not 32.
                dirty = dirty or 0x30
                dialogProperties = properties
            } else if ((changed and 0x30) == 0) {
                dialogProperties = properties
                dirty = dirty or (if (composer.changed(properties)) 32 else 16)
            } else {
                dialogProperties = properties
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            // The skip test masks with 0x93, which keeps bit 0 and the low bit of each field. 146
            // (2 + 16 + 128) means all three arguments are unchanged and bit 0 is clear.
            if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
                if (defaultProperties != 0) {
                    dialogProperties = DialogProperties(7, false, false)
                }
                val view = composer.consume(LocalView) as View
                val density = composer.consume(CompositionLocals.LocalDensity) as Density
                val layoutDirection = composer.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirection
                val compositionContext = RuntimeHelpers.rememberCompositionContext(composer)
                // rememberUpdatedState lets the dialog's own composition read the newest content
                // lambda without rebuilding the window.
                val currentContent = RuntimeHelpers.rememberUpdatedState(content, composer)
                val noInputs = arrayOfNulls<Any>(0)
                var idFactory = composer.rememberedValue()
                val empty = EmptySlot.VALUE
                if (idFactory === empty) {
                    idFactory = DialogIds.UUID_FACTORY
                    composer.updateRememberedValue(idFactory)
                }
                // The saveable UUID keeps the same dialog id across saved-state restore.
                val dialogId = Saveables.rememberSaveable(noInputs, idFactory as Function0<*>, composer, 48) as UUID
                // The wrapper is rebuilt only when the host view or density changes. Changes to
                // onDismissRequest, properties and layout direction reach it through DialogUpdater
                // instead.
                val invalidDialog = composer.changed(view) or composer.changed(density)
                var rememberedDialog = composer.rememberedValue()
                if (invalidDialog || rememberedDialog === empty) {
                    val wrapper = DialogWrapper(onDismissRequest, dialogProperties, view, layoutDirection, density, dialogId)
                    val dialogContent = DialogContent(currentContent, 0)
                    val composable = ComposableContent(dialogContent, true, 346960332)
                    val layout = wrapper.dialogLayout
                    // The parent context and the content are set before createComposition, so the
                    // dialog's composition has both when it is created.
                    layout.setParentCompositionContext(compositionContext)
                    layout.content.setValue(composable)
                    layout.shouldCreateCompositionOnAttachedToWindow = true
                    layout.createComposition()
                    composer.updateRememberedValue(wrapper)
                    rememberedDialog = wrapper
                }
                val dialog = rememberedDialog as DialogWrapper
                val invalidDisposer = composer.changedInstance(dialog)
                var disposer = composer.rememberedValue()
                if (invalidDisposer || disposer === empty) {
                    // The disposable effect is keyed on the wrapper instance, so a rebuilt wrapper
                    // causes the effect for the old one to be disposed.
                    disposer = DialogDisposer(dialog, 0)
                    composer.updateRememberedValue(disposer)
                }
                Effects.disposableEffect(dialog, disposer as Function1<*, *>, composer)
                // The updater is rebuilt when the wrapper, onDismissRequest (field value 4),
                // properties (32) or the layout direction ordinal changes. sideEffect runs it
                // after each successful composition.
                val invalidUpdater = composer.changedInstance(dialog) or ((dirty and 0xe) == 4) or
                    ((dirty and 0x70) == 32) or composer.changed(layoutDirection.ordinal)
                var updater = composer.rememberedValue()
                if (invalidUpdater || updater === empty) {
                    val dialogUpdater = DialogUpdater(dialog, onDismissRequest, dialogProperties, layoutDirection, 0)
                    composer.updateRememberedValue(dialogUpdater)
                    updater = dialogUpdater
                }
                Effects.sideEffect(updater as Function0<*>, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // Restarts with the original arguments and flags, so defaulted properties are
                // replaced again.
                restartScope.block = DialogRestarter(onDismissRequest, dialogProperties, content, changed, defaults)
            }
        }

        @JvmStatic
        fun UpdateDialog(
            stage: UpdateStage,
            info: AppUpdateInfo?,
            message: String?,
            error: String?,
            downloading: Boolean,
            progress: Float,
            downloadedBytes: Long,
            totalBytes: Long,
            onDismiss: Function0<*>,
            onRetry: Function0<*>,
            onUpdate: Function1<*, *>,
            onInstall: Function0<*>,
            onClose: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            // Maps a stage and update info to a title, actions and labels, then shows them through
            // Dialog with UpdateDialogContent as its content. Dismissal requests pass through
            // DismissIfAllowed together with a dismissible flag.
            composer.startRestartGroup(-714697812)
            // Fields in the first word are stage, info, message, error, downloading, progress,
            // both byte counts, onDismiss and onRetry. Message is compared only when the caller
            // left its 0x180 bits clear.
            val dirtyHead = (if (composer.changed(stage.ordinal)) 4 else 2) or changed or
                (if (composer.changed(info)) 32 else 16)
            val dirty = (if ((changed and 0x180) == 0) dirtyHead or (if (composer.changed(message)) 256 else 128) else dirtyHead) or
                (if (composer.changed(error)) 2048 else 1024) or
                (if (composer.changed(downloading)) 16384 else 8192) or
                (if (composer.changed(progress)) 131072 else 65536) or
                (if (composer.changed(downloadedBytes)) 1048576 else 524288) or
                (if (composer.changed(totalBytes)) 8388608 else 4194304) or
                (if (composer.changedInstance(onDismiss)) 67108864 else 33554432) or
                (if (composer.changedInstance(onRetry)) 536870912 else 268435456)
            val dirtyUpdate = if (composer.changedInstance(onUpdate)) 4 else 2
            var primaryAction: Function0<*>? = onInstall
            val dirtyActions = dirtyUpdate or (if (composer.changedInstance(onInstall)) 32 else 16) or
                (if (composer.changedInstance(onClose)) 256 else 128)
            // 0x12492493 keeps bit 0 and the low bit of each of the first nine fields, and
            // 306783378 (0x12492492) means all nine are unchanged. The last three lambdas use a
            // separate word tested with 0x93 against 146. The body runs when either word shows a
            // change.
            if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirtyActions and 0x93) != 146)) {
                val uiService = composer.consume(CompositionLocals.LocalUiService) as UiService
                // required is false when info is null, so missing info never blocks dismissal.
                val required = info != null && info.required
                // A running download or a required update makes the dialog non-dismissible. For
                // example, downloading false with an optional update gives true.
                val dismissible = !downloading && !required
                // Judging by their titles, ordinals 0 to 5 are checking, up to date, error,
                // available, downloading and waiting for install permission. The error title
                // depends on whether an error message is present.
                val title = when (stage.ordinal) {
                    0 -> "Checking for update"
                    1 -> "You're up to date"
                    2 -> if (error != null) "Update failed" else "Couldn't check update"
                    3 -> if (required) "Update required" else "Update available"
                    4 -> if (required) "Required update downloading" else "Downloading update"
                    5 -> "Allow app installs"
                    else -> throw NoWhenBranchMatchedException()
                }
                var secondaryAction: Function0<*>? = null
                val primaryLabel: String?
                when (stage.ordinal) {
                    0, 1 -> {
                        primaryLabel = null
                        primaryAction = null
                    }
                    2 -> {
                        // With info known, Retry uses the same onUpdate wrapper as the available
                        // stage; without info it falls back to onRetry.
                        primaryAction = if (info != null) ActionRunner2(7, onUpdate, info) else null
                        if (primaryAction == null) {
                            primaryAction = onRetry
                        }
                        primaryLabel = "Retry"
                    }
                    3 -> {
                        primaryLabel = if (info != null) {
                            // A required update gets a fixed label, and an optional one gets a
                            // label built with info.versionName.
                            if (required) "Update app" else HashUtils.concat("Download v", info.versionName)
                        } else {
                            null
                        }
                        primaryAction = if (info != null) ActionRunner2(7, onUpdate, info) else null
                    }
                    4 -> {
                        primaryLabel = null
                        primaryAction = null
                    }
                    5 -> primaryLabel = "Continue install"
                    else -> throw NoWhenBranchMatchedException()
                }
                val closeLabel: String?
                val ordinal = stage.ordinal
                // A required update offers Close app as the secondary action in every stage after
                // checking and up to date; the inner test only rejects unknown ordinals.
                if (required && ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 5) {
                        throw NoWhenBranchMatchedException()
                    }
                    closeLabel = "Close app"
                    secondaryAction = onClose
                } else {
                    closeLabel = null
                }
                val darkTheme = ThemeFlags.isDarkTheme(composer)
                val shape = RoundedShapes.roundedCornerShape(22)
                // The dismiss wrapper is rebuilt when dismissible changes or when onDismiss's
                // field equals 67108864, its changed value.
                val invalidDismiss = composer.changed(dismissible) or ((dirty and 0xe000000) == 67108864)
                var onDismissRequest = composer.rememberedValue()
                if (invalidDismiss || onDismissRequest === EmptySlot.VALUE) {
                    onDismissRequest = DismissIfAllowed(dismissible, onDismiss)
                    composer.updateRememberedValue(onDismissRequest)
                }
                // Flags 384 set the bits Dialog tests with 0x180, so the remembered content lambda
                // is used without a changed check. Defaults 0 means properties is not defaulted.
                Dialog(
                    onDismissRequest as Function0<*>,
                    DialogProperties(4, false, false),
                    ComposableLambdas.rememberComposableLambda(
                        374669493,
                        UpdateDialogContent(
                            shape, darkTheme, secondaryAction, primaryAction, title, required, uiService, onDismiss,
                            dismissible, stage, message, error, info, progress, totalBytes, downloadedBytes,
                            closeLabel, primaryLabel
                        ),
                        composer
                    ),
                    composer,
                    384,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ScreenItemLambda(
                    stage, info, message, error, downloading, progress, downloadedBytes, totalBytes, onDismiss,
                    onRetry, onUpdate, onInstall, onClose, changed
                )
            }
        }

        @JvmStatic
        fun ViewEffect(changed: Int, composer: Composer) {
            composer.startRestartGroup(-459195410)
            if (composer.T(changed and 1, changed != 0)) {
                val view = composer.consume(LocalView) as View
                val invalid = composer.changedInstance(view)
                var effect = composer.rememberedValue()
                if (invalid || effect === EmptySlot.VALUE) {
                    effect = ViewEffectAction(view, 3)
                    composer.updateRememberedValue(effect)
                }
                Effects.disposableEffect(view, effect as Function1<*, *>, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ComposableRestarter(changed, 26)
            }
        }

        @JvmStatic
        fun UpdateProgressTube(progress: Float?, modifier: Modifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-2112692089)
            // The modifier's field is forced to 0x30, so only progress decides the skip. For
            // example, unchanged progress gives field 2, and with bit 0 clear, dirty and 0x13
            // equals 18 (2 + 16), so the body is skipped.
            val dirty = (if ((changed and 6) == 0) (if (composer.changed(progress)) 4 else 2) or changed else changed) or 0x30
            val resultModifier: Modifier?
            if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
                // The sweep runs linearly from -0.35 to 1.35 over 1300 ms and restarts from the
                // beginning each time.
                val sweep = InfiniteAnimations.animateFloat(
                    InfiniteAnimations.rememberInfiniteTransition("update_tube_transition", composer, 0),
                    -0.35f,
                    1.35f,
                    InfiniteAnimations.infiniteRepeatable(
                        InfiniteAnimations.tween(1300, 0, Easings.LINEAR, 2),
                        RepeatMode.Restart,
                        4
                    ),
                    "update_tube_sweep",
                    composer,
                    29064,
                    0
                )
                // The track is the theme's content color at 0.11 alpha, so it follows light and
                // dark themes. The accent is a fixed color.
                val trackColor = Color2.copyWithAlpha(0.11f, (composer.consume(LocalColorScheme.local) as ThemeColors).contentColor)
                val accentColor = ColorUtils.toColor(4281569516L)
                resultModifier = Modifiers.EMPTY
                val tubeModifier = SizeModifiers.fixedHeight(SizeModifiers.fillMaxWidth(resultModifier, 1.0f), 10)
                // The drawer is rebuilt when the track color, progress (field value 4) or sweep
                // changes.
                val invalid = composer.changed(trackColor) or ((dirty and 0xe) == 4) or composer.changed(sweep)
                var onDraw = composer.rememberedValue()
                if (invalid || onDraw === EmptySlot.VALUE) {
                    val drawer = TubeDrawer(trackColor, progress, accentColor, sweep)
                    composer.updateRememberedValue(drawer)
                    onDraw = drawer
                }
                // The drawer is given a full-width canvas of fixed height 10.
                Canvases.canvas(tubeModifier, onDraw as Function1<*, *>, composer, 0)
            } else {
                composer.skipToGroupEnd()
                resultModifier = modifier
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ProgressRestarter(progress, resultModifier, changed, 1)
            }
        }

        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xFFFFFFFFL) or (high shl 32)
        }

        @JvmStatic
        suspend fun runUpdateCheck(
            context: Context,
            downloading: MutableState<Any?>,
            checkGeneration: LongStateHolder,
            dialogVisible: MutableState<Any?>,
            stage: MutableState<Any?>,
            statusMessage: MutableState<Any?>,
            errorMessage: MutableState<Any?>,
            dismissed: MutableState<Any?>,
            updateInfo: MutableState<Any?>,
            force: Boolean
        ) {
            // No check runs while a download is in progress; forced checks wait for it too.
            if (downloading.value as Boolean) {
                return
            }
            val snoozed: Boolean
            if (!force) {
                val now = System.currentTimeMillis()
                // Only automatic checks read the snooze time. A stored 0 means no snooze. For
                // example, a snooze set 3 hours ago is 10,800,000 ms old, which is under
                // 86,400,000, so the check counts as snoozed.
                val snoozedAt = context.applicationContext.getSharedPreferences("quatetix_update_prefs", 0)
                    .getLong("auto_prompt_snoozed_at", 0L)
                // Automatic prompts stay snoozed for 24 hours
                snoozed = snoozedAt > 0L && now - snoozedAt < 86400000L
            } else {
                snoozed = false
            }
            val startedAt = System.currentTimeMillis()
            if (force) {
                // A forced check bumps the generation first, so an earlier forced check still
                // waiting on its fetch sees a mismatch and drops its result.
                checkGeneration.longValue = checkGeneration.longValue + 1L
                setBooleanState(dialogVisible, true)
                stage.value = UpdateStage.Checking
                statusMessage.value = null
                errorMessage.value = null
                dismissed.value = false
            }
            // The value is captured before the fetch and compared with the live counter afterward.
            val generation = checkGeneration.longValue
            val result = runCatching {
                // The fetch runs on the IO dispatcher, and runCatching keeps any exception in
                // result instead of throwing it.
                withContext(
                    Dispatchers.IO,
                    LatestReleaseCheck(2, null) as suspend CoroutineScope.() -> Any?
                ) as AppUpdateInfo?
            }
            if (force) {
                // A forced check keeps the checking state visible for at least six seconds
                val remaining = 6000L - (System.currentTimeMillis() - startedAt)
                if (remaining > 0L) {
                    delay(remaining)
                }
            }
            val latest = result.getOrNull()
            // The global signal changes only on a successful fetch: true when an update came back,
            // false when none did. A failed fetch leaves it as it was.
            if (latest != null || result.isSuccess) {
                UpdateSignals.updateAvailable.value = latest != null
            }
            val visible = dialogVisible.value as Boolean
            val currentGeneration = checkGeneration.longValue
            // A forced check drops its result when the user closed the dialog or a newer forced
            // check started. Automatic checks skip this test.
            if (force && (!visible || generation != currentGeneration)) {
                return
            }
            if (latest != null) {
                val required = latest.required
                // Automatic checks honour dismissal and the 24-hour snooze only for optional
                // updates. Forced checks and required updates continue.
                if (!force && !required && ((dismissed.value as Boolean) || snoozed)) {
                    return
                }
                dismissed.value = false
                if (required) {
                    // A required update clears the stored snooze time, so later automatic checks
                    // are not held back by an old snooze.
                    context.applicationContext.getSharedPreferences("quatetix_update_prefs", 0).edit()
                        .remove("auto_prompt_snoozed_at").apply()
                }
                // Automatic checks only set updateInfo, and UpdatePrompt's hidden path derives a
                // stage from it. A forced check also moves the visible dialog to Available.
                updateInfo.value = latest
                if (force) {
                    stage.value = UpdateStage.Available
                }
            } else if (force) {
                // A forced check that found nothing shows Up To Date with fixed text when there
                // was no exception. Otherwise it shows Error with the exception message (the
                // screen shows its connection hint when that is null).
                val error = result.exceptionOrNull()
                val message = error?.message
                statusMessage.value = if (error == null) "Vantrel v4.81 is already installed." else message
                stage.value = if (error == null) UpdateStage.UpToDate else UpdateStage.Error
            }
        }

        @JvmStatic
        fun ContentLayout(modifier: Modifier, content: Function2<*, *, *>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1090521195)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
                var rememberedPolicy = composer.rememberedValue()
                if (rememberedPolicy === EmptySlot.VALUE) {
                    rememberedPolicy = DialogLayouts.MEASURE_POLICY
                    composer.updateRememberedValue(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as MeasurePolicy
                val keyHash = java.lang.Long.hashCode(composer.T)
                val localMap = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(modifier, composer)
                val factory = NodeSetters.CONSTRUCTOR
                // Working through the shifts, contentFlags reduces to content's field moved to the
                // first slot (bits 1 to 3), shifted left 6, plus 6. For example, if content
                // changed, dirty holds 32 at 0x70, and the value passed below is (32 shr 3) and
                // 0xe = 4.
                val contentFlags = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                // On first composition the node is created from the factory; on later ones the
                // existing node is reused. The setters below are then applied through the
                // composer's node update calls.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.updateNode(measurePolicy, NodeSetters.SET_MEASURE_POLICY, composer)
                RuntimeHelpers.updateNode(localMap, NodeSetters.SET_COMPOSITION_LOCAL_MAP, composer)
                RuntimeHelpers.updateCompositeKeyHash(composer, keyHash, NodeSetters.SET_COMPOSITE_KEY_HASH)
                RuntimeHelpers.applyToNode(NodeSetters.APPLY_ON_NODE, composer)
                RuntimeHelpers.updateNode(materialized, NodeSetters.SET_MODIFIER, composer)
                // The content's own field is unpacked from contentFlags again and passed on, so
                // the content lambda keeps its changed bits.
                ComposeHelpers.emitContent((contentFlags shr 6) and 0xe, content, composer, true)
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = LayoutRestarter(modifier, content, changed)
            }
        }

        @JvmStatic
        suspend fun awaitFirstDown(scope: FlightScope): Any? {
            var event = scope.awaitPointerEvent(PointerEventPass.Main)
            while (true) {
                val pointerEvent = event as PointerEvent
                val typeFlags = pointerEvent.typeFlags
                val changes = pointerEvent.changes
                if ((typeFlags and 0x42) != 0) {
                    val size = changes.size
                    var i = 0
                    while (true) {
                        if (i >= size) {
                            return changes[0]
                        }
                        // One change that is not down rejects the whole event, and the loop then
                        // waits for the next one.
                        if (!PointerChanges.isDown(changes[i] as PointerInputChange)) {
                            break
                        }
                        i++
                    }
                }
                event = scope.awaitPointerEvent(PointerEventPass.Main)
            }
        }

        @JvmStatic
        fun checkArgument(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkInRange(name: String?, value: Int, min: Int, max: Int) {
            if (value < min) {
                throw IllegalArgumentException("$name is out of range of [$min, $max] (too low)")
            }
            if (value > max) {
                throw IllegalArgumentException("$name is out of range of [$min, $max] (too high)")
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun rememberLoadingState(interactionSource: InteractionSource, composer: Composer, changed: Int): MutableState<Any?> {
            var rememberedState = composer.rememberedValue()
            val empty = EmptySlot.VALUE
            if (rememberedState === empty) {
                rememberedState = RuntimeHelpers.mutableStateOf(false)
                composer.updateRememberedValue(rememberedState)
            }
            val state = rememberedState as MutableState<Any?>
            // The interaction source's field decides whether to ask the composer. Field 4 (known
            // changed) is true without asking. Field 0 gives 0 xor 6 = 6, which is greater than 4,
            // so the composer is asked. Field 2 (known unchanged) gives 4 and is false.
            val invalid = ((changed and 0xe) xor 6) > 4 && composer.changed(interactionSource) || (changed and 6) == 4
            var collector = composer.rememberedValue()
            if (invalid || collector === empty) {
                collector = InteractionCollector(interactionSource, state, null, 1)
                composer.updateRememberedValue(collector)
            }
            // Keyed on the source, so a new source cancels the old collector and starts the new
            // one.
            Effects.launchedEffect(interactionSource, collector as Function2<*, *, *>, composer)
            return state
        }

        @JvmStatic
        fun joinChunks(bufs: ArrayDeque<ByteArray>, totalBytes: Int): ByteArray {
            if (bufs.isEmpty()) {
                return ByteArray(0)
            }
            val firstBuf = bufs.remove()
            if (firstBuf.size == totalBytes) {
                // When the first chunk already holds every byte, it is returned without copying.
                return firstBuf
            }
            var remaining = totalBytes - firstBuf.size
            // copyOf both sizes the result and copies the first chunk. For example, chunks of 128
            // and 512 bytes with a total of 300 copy 128 bytes here, then the remaining 172 bytes
            // from the second chunk at offset 128.
            val result = Arrays.copyOf(firstBuf, totalBytes)
            while (remaining > 0) {
                val buf = bufs.remove()
                val copyLength = Math.min(remaining, buf.size)
                System.arraycopy(buf, 0, result, totalBytes - remaining, copyLength)
                remaining -= copyLength
            }
            return result
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            val declaredConstructor: Constructor<*>
            try {
                declaredConstructor = modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // A non-public constructor is rejected rather than made accessible.
            if (!java.lang.reflect.Modifier.isPublic(declaredConstructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            try {
                return declaredConstructor.newInstance() as ViewModel
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        @JvmStatic
        fun formatMegabytes(bytes: Long): String {
            if (bytes <= 0L) {
                return "0 MB"
            }
            val megabytes = bytes / 1.048576E06
            // From 10 MB up, the value is cut to an Int before the unit is added, so 15,728,640
            // bytes becomes 15. Below 10 MB, one decimal is kept, so 5,242,880 bytes gives "5.0
            // MB" with the default locale's decimal separator.
            if (megabytes >= 10.0) {
                return android.support.v4.media.session.a_2.i(megabytes.toInt(), " MB")
            }
            return String.format("%.1f MB", megabytes)
        }

        // Built once and cached in androidIcon.
        @JvmStatic
        fun getAndroidIcon(): ImageVector {
            val cached = androidIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder("Filled.Android", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidColor(Color2.Black)
            val path = PathBuilder(3)
            // The first subpath is the head. A dome rises from the base line y 18, which runs from
            // x 1 to 23, and two antennae go up from about (6.4, 9.48) and (17.6, 9.48).
            path.moveTo(17.6f, 9.48f)
            path.lineToRelative(1.84f, -3.18f)
            path.curveToRelative(0.16f, -0.31f, 0.04f, -0.69f, -0.26f, -0.85f)
            path.curveToRelative(-0.29f, -0.15f, -0.65f, -0.06f, -0.83f, 0.22f)
            path.lineToRelative(-1.88f, 3.24f)
            path.curveToRelative(-2.86f, -1.21f, -6.08f, -1.21f, -8.94f, 0.0f)
            path.lineTo(5.65f, 5.67f)
            path.curveToRelative(-0.19f, -0.29f, -0.58f, -0.38f, -0.87f, -0.2f)
            path.curveTo(4.5f, 5.65f, 4.41f, 6.01f, 4.56f, 6.3f)
            path.lineTo(6.4f, 9.48f)
            path.curveTo(3.3f, 11.25f, 1.28f, 14.44f, 1.0f, 18.0f)
            path.horizontalLineToRelative(22.0f)
            path.curveTo(22.72f, 14.44f, 20.7f, 11.25f, 17.6f, 9.48f)
            path.close()
            // The last two subpaths are circles of radius 1.25 centred at (7, 14) and (17, 14).
            path.moveTo(7.0f, 15.25f)
            path.curveToRelative(-0.69f, 0.0f, -1.25f, -0.56f, -1.25f, -1.25f)
            path.curveToRelative(0.0f, -0.69f, 0.56f, -1.25f, 1.25f, -1.25f)
            path.reflectiveCurveTo(8.25f, 13.31f, 8.25f, 14.0f)
            path.curveTo(8.25f, 14.69f, 7.69f, 15.25f, 7.0f, 15.25f)
            path.close()
            path.moveTo(17.0f, 15.25f)
            path.curveToRelative(-0.69f, 0.0f, -1.25f, -0.56f, -1.25f, -1.25f)
            path.curveToRelative(0.0f, -0.69f, 0.56f, -1.25f, 1.25f, -1.25f)
            path.reflectiveCurveToRelative(1.25f, 0.56f, 1.25f, 1.25f)
            path.curveTo(18.25f, 14.69f, 17.69f, 15.25f, 17.0f, 15.25f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
            val icon = builder.build()
            androidIcon = icon
            return icon
        }

        /** [value] sp, the packed TextUnit that lowered Text calls take. */
        @JvmStatic
        fun textSize(value: Int): Long = units.TextUnits.sp(value)

        /** The checkmark of the block menu's "Unblock user" row (app.story.ComposeLambda3 kind 11). */
        @JvmStatic
        fun checkmarkIcon(): ImageVector = androidx.compose.material.icons.Icons.Filled.Check

        /**
         * A channel row's spacer, drawn by app.story.ComposeLambda3 kind 2, which no file constructs: no file shows
         * what it draws, so calling it throws.
         */
        @JvmStatic
        fun channelRowSpacer(enabled: Boolean, composer: Composer, changed: Int): Unit =
            throw UnsupportedOperationException("AppUtils.channelRowSpacer is not joined")
    }
}
