/*
 * Renders the home area as a full-size column whose only child animates between the settings page
 * and the feed layouts. The animation target is a HomeContentState built from the selected tab
 * and, only while Settings is selected, the active settings sub-tab, so a new target starts a
 * transition. Callbacks from the settings page write back into activeHomeTab and the three editing
 * states. Every other tab hands its states and callbacks straight to FeedListLayouts, which reads
 * and writes them itself.
 */
package app.chat

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.channel3.ChannelViewModel
import app.home.HomeListState
import app.story.PostingChannelsHolder

/**
 * Most parameters are only passed through to FeedListLayouts. The ones read or written here are
 * backgroundColor, selectedHomeTab, activeHomeTab, channelViewModel, postingChannelsHolder, the
 * three editing states and onReloadThreads.
 */
@Composable
internal fun HomeTabContent(
    @Suppress("UNUSED_PARAMETER") padding: PaddingValues,
    backgroundColor: Color,
    selectedHomeTab: ItemRef,
    activeHomeTab: MutableState<AppTab>,
    channelViewModel: ChannelViewModel,
    postingChannelsHolder: PostingChannelsHolder,
    editingThread: MutableState<HomeChatThread?>,
    editInputMessage: MutableState<String>,
    editInputMedia: MutableState<String?>,
    onStartChat: (Long) -> Unit,
    onOpenSettings: () -> Unit,
    selectedDate: MutableState<HomeChatThread?>,
    onReloadThreads: () -> Unit,
    onSelectionMade: (Int) -> Unit,
    pageIndex: Int,
    pageCount: Int,
    selectedLocation: MutableState<LocationAddressRules?>,
    selectedChatId: Long,
    onOpenSecondDrawer: () -> Unit,
    confirmBackHome: MutableState<Boolean>,
    externalDrawerSource: MutableState<ArticleFilterConfig>,
    derivedState: MutableState<Boolean>,
    combinedKey: MutableState<Boolean>,
    notificationDetail: MutableState<String?>,
    searchQuery: MutableState<String>,
    activeChats: MutableState<List<Long>>,
    loadContracts: MutableState<List<LocationAddressRules>>,
    offerState: MutableState<String?>,
    ctaUrl: MutableState<String?>,
    ctaNormalizedUrl: MutableState<String>,
    ctaUrlError: MutableState<String?>,
    ctaNormalized: MutableState<List<AiFillField>>,
    storyUseAi: MutableState<Boolean>,
    debugName: MutableState<String>,
    childLabel: MutableState<Boolean?>,
    childFilterIndex: MutableState<Boolean>,
    homeListState: HomeListState,
    secondDrawerItem: MutableState<DateLocationFilterConfig?>,
    mainTab: MutableState<FilterTab>,
    highlightedChatId: Long,
    dragDownAccumulated: MutableFloatState,
    deleteDialogVisible: MutableState<Boolean>,
    headerCollapseOffset: MutableFloatState,
    themeListVisible: MutableState<Boolean>,
    backHomeLabel: MutableState<String>,
    secondListState: HomeListState
) {
    // The background is painted on the full-size column, so backgroundColor sits behind both pages
    // while one slides out and the other slides in.
    val columnModifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
    // These place the single full-size child at the top start of the column.
    val columnAlignment = Arrangement.Top
    val columnScope = Alignment.Start
    // The settings sub-tab only matters while the Settings tab is selected.
    val alignment = if (selectedHomeTab == ItemRef.Settings) activeHomeTab.value else AppTab.Main
    // Outside Settings the mode is pinned to AppTab.Main. For example, with Chats selected and
    // activeHomeTab left on a settings sub-tab, the state still carries Main, so the stale sub-tab
    // never reaches the target.
    val homeState = HomeContentState(selectedHomeTab, settingsMode = alignment)
    Column(
        modifier = columnModifier,
        verticalArrangement = columnAlignment,
        horizontalAlignment = columnScope
    ) {
        // The direction comes from the tab's ordinal only. Going from ordinal 1 to 3 gives 2,
        // which is positive, so the new page enters and the old one leaves toward the left. Going
        // from 3 to 1 gives -2 and slides right. A change of settings sub-tab alone gives 0 and
        // also takes the right-hand branch. Enter and exit each combine a 260 ms slide with a 260
        // ms fade and run together. The content lambda unpacks the first and third components of
        // the state as tab and activeTab.
        AnimatedContent(
            targetState = homeState,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = {
                val (targetTab) = targetState
                val (initialTab) = initialState
                if ((targetTab.ordinal - initialTab.ordinal) > 0) {
                    (slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Left,
                        tween(260)
                    ) + fadeIn(tween(260))).togetherWith(
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Left,
                            tween(260)
                        ) + fadeOut(tween(260))
                    )
                } else {
                    (slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Right,
                        tween(260)
                    ) + fadeIn(tween(260))).togetherWith(
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Right,
                            tween(260)
                        ) + fadeOut(tween(260))
                    )
                }
            },
            label = "home_tab_slide_transition"
        ) { (tab, _, activeTab) ->
            when (tab) {
                // activeTab comes from the animated state, not from activeHomeTab directly, so the
                // outgoing page keeps its own sub-tab during the transition. onBack sets the
                // sub-tab to Main, and the selected home tab stays Settings.
                ItemRef.Settings -> {
                    // The editing states are read through .value here, so the page gets their
                    // current values and follows them as they change. onSubmitEdit does nothing
                    // when no thread is being edited. Otherwise it sends that thread's chatId with
                    // the current message and media input, along with onReloadThreads. On
                    // completion it clears editingThread to null, the message to an empty string
                    // and the media to null.
                    SettingsPage(
                        onBack = { activeHomeTab.value = AppTab.Main },
                        activeTab = activeTab,
                        onTabChange = { sel ->
                            activeHomeTab.value = sel
                        },
                        channelViewModel = channelViewModel,
                        postingChannels = postingChannelsHolder,
                        editingThread = editingThread.value,
                        editInputMessage = editInputMessage.value,
                        editInputMedia = editInputMedia.value,
                        onEditInputMessageChange = { v -> editInputMessage.value = v },
                        onEditInputMediaChange = { v -> editInputMedia.value = v },
                        onSubmitEdit = {
                            editingThread.value?.let { thread ->
                                submitMemberLocationEdit(
                                    channelViewModel = channelViewModel,
                                    chatId = thread.chatId,
                                    input = editInputMessage.value,
                                    mediaInput = editInputMedia.value,
                                    onReload = onReloadThreads,
                                    onComplete = {
                                        editingThread.value = null
                                        editInputMessage.value = ""
                                        editInputMedia.value = null
                                    }
                                )
                            }
                        }
                    )
                }

                else -> FeedListLayouts(
                    channelViewModel = channelViewModel,
                    tab = tab,
                    postingChannelsHolder = postingChannelsHolder,
                    onStartChat = onStartChat,
                    onOpenSettings = onOpenSettings,
                    selectedDate = selectedDate,
                    onReloadThreads = onReloadThreads,
                    onSelectionMade = onSelectionMade,
                    pageIndex = pageIndex,
                    pageCount = pageCount,
                    selectedLocation = selectedLocation,
                    selectedChatId = selectedChatId,
                    activeHomeTab = activeHomeTab,
                    onOpenSecondDrawer = onOpenSecondDrawer,
                    confirmBackHome = confirmBackHome,
                    externalDrawerSource = externalDrawerSource,
                    derivedState = derivedState,
                    combinedKey = combinedKey,
                    notificationDetail = notificationDetail,
                    searchQuery = searchQuery,
                    activeChats = activeChats,
                    loadContracts = loadContracts,
                    offerState = offerState,
                    ctaUrl = ctaUrl,
                    ctaNormalizedUrl = ctaNormalizedUrl,
                    ctaUrlError = ctaUrlError,
                    ctaNormalized = ctaNormalized,
                    storyUseAi = storyUseAi,
                    debugName = debugName,
                    childLabel = childLabel,
                    childFilterIndex = childFilterIndex,
                    homeListState = homeListState,
                    secondDrawerItem = secondDrawerItem,
                    mainTab = mainTab,
                    highlightedChatId = highlightedChatId,
                    dragDownAccumulated = dragDownAccumulated,
                    deleteDialogVisible = deleteDialogVisible,
                    headerCollapseOffset = headerCollapseOffset,
                    themeListVisible = themeListVisible,
                    backHomeLabel = backHomeLabel,
                    secondListState = secondListState
                )
            }
        }
    }
}
