/*
 * Bundles the state holders, callbacks and platform objects of a chat media screen into one
 * animated-content lambda. When invoked with a visibility scope and a composer, it passes every
 * constructor value, unchanged and in constructor order, into a MediaEditorContent block. It wraps
 * that block through rememberLambda and renders it as the content of a ChannelEntryAnimationHost.
 * The class keeps no state beyond the references it captures at construction.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.animation.VisibilityAnimationScope
import app.control.UiController
import app.graphics.ColorUtils
import app.material.SurfaceComposables
import app.model.IdSet
import app.platform.PlatformHelper
import app.runtime.ComposableLambdas
import app.shapes.ArrangementDefaults
import app.state2.FloatValue
import app.state2.IntValue
import app.state2.MutableValue
import app.state2.NodeComposer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * Each property is captured once at construction and read only inside invoke. The MutableValue and
 * IntValue holders are shared with the caller, so writes made elsewhere are what
 * MediaEditorContent sees on its next composition.
 */
class AnimatedChatContent(
    val query: MutableValue<Any?>,
    val showFavorites: MutableValue<Any?>,
    val chatList: IdSet,
    val defaultCellWidth: MutableValue<Any?>,
    val minCellWidth: MutableValue<Any?>,
    val columnTypes: MutableValue<Any?>,
    val isLoading: MutableValue<Any?>,
    val uiController: UiController,
    val platformHelper: PlatformHelper,
    val onNavigateBack: () -> Unit,
    val isPullRefreshing: MutableValue<Any?>,
    val itemSpacing: MutableValue<Any?>,
    val currentTab: IntValue,
    val totalItems: IntValue,
    val showError: MutableValue<Any?>,
    val isBottomBar: MutableValue<Any?>,
    val typeConfig: MutableValue<Any?>,
    val expandedItemId: IntValue,
    val channelType: MutableValue<Any?>,
    val dmTargetType: IntValue,
    val imagePickerConfig: MutableValue<Any?>,
    val avatarFrameConfig: MutableValue<Any?>,
    val infoSheetConfig: MutableValue<Any?>,
    val containerScale: FloatValue,
    val listState: MutableValue<Any?>,
    val visibleTypes: MutableValue<Any?>,
    val availableTypes: MutableValue<Any?>,
    val config: MutableValue<Any?>,
    val busyFlag: AtomicBoolean,
    val channelBitmap: MutableValue<Any?>,
    val pageIndex: IntValue,
    val fromChat: MutableValue<Any?>,
    val scope: CoroutineScope,
    val context: Context,
    val pickerState: MutableValue<Any?>,
    val currentUri: Uri,
    val previewState: MutableValue<Any?>,
    val cropState: MutableValue<Any?>,
    val captionState: MutableValue<Any?>,
    val onTabSelected: Function2<*, *, *>,
    val onResult: Function1<*, *>,
    val bitmap: Bitmap,
    val overlayState: MutableValue<Any?>,
    val sheetState: MutableValue<Any?>
) : (VisibilityAnimationScope, NodeComposer, Int) -> Unit {

    // Builds the content block first because the host call takes it as an argument. The same
    // composer is passed to both calls so they join the same composition.
    override fun invoke(
        visibilityScope: VisibilityAnimationScope,
        composer: NodeComposer,
        changed: Int
    ) {
        // The argument order here must match MediaEditorContent's constructor exactly. Many
        // neighbouring values share the MutableValue type, so a swap would still compile but bind
        // the wrong state.
        val composable = ComposableLambdas.rememberLambda(
            -1808599773,
            MediaEditorContent(
                query,
                showFavorites,
                chatList,
                defaultCellWidth,
                minCellWidth,
                columnTypes,
                isLoading,
                uiController,
                platformHelper,
                onNavigateBack,
                isPullRefreshing,
                itemSpacing,
                currentTab,
                totalItems,
                showError,
                isBottomBar,
                typeConfig,
                expandedItemId,
                channelType,
                dmTargetType,
                imagePickerConfig,
                avatarFrameConfig,
                infoSheetConfig,
                containerScale,
                listState,
                visibleTypes,
                availableTypes,
                config,
                busyFlag,
                channelBitmap,
                pageIndex,
                fromChat,
                scope,
                context,
                pickerState,
                currentUri,
                previewState,
                cropState,
                captionState,
                onTabSelected,
                onResult,
                bitmap,
                overlayState,
                sheetState
            ),
            composer
        )
        // Places the remembered content block inside the entry animation host with a rounded shape
        // of 28 and a fixed color. The null, zero and numeric arguments are constants, so only the
        // content changes between compositions.
        SurfaceComposables.ChannelEntryAnimationHost(
            null,
            ArrangementDefaults.cornerShape(28),
            ColorUtils.color(3860667677L),
            0L,
            0.0f,
            5,
            null,
            composable,
            composer,
            12779904,
            89
        )
    }
}
