package app.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.channel3.ChannelViewModel
import app.home.HomeListState
import app.story.PostingChannelsHolder
import x2.ComposeBridge
import x2.MutableStateJoin

/** What the home's tab pages hand on to home's navigation: a route to open, a sign-out and a back. */
class HomeActions(val navigate: (String) -> Unit, val signOut: () -> Unit, val back: () -> Unit)

/** The home's navigation for its tab pages (HomeScreenWrapper provides it around HomeTabContent). */
val LocalHomeActions = staticCompositionLocalOf { HomeActions({}, {}, {}) }

/**
 * The page of a home tab other than Settings (HomeTabContent's else branch): the first commit's
 * ChatScreenContent3 for [tab] (Chats: the chat list, Profile: the sign-out button, and the Main,
 * Tools and Details pages), in this AnimatedContent's scope. The state ChatScreenContent3 keeps is
 * remembered here; its callbacks are HomeTabContent's: [onReloadThreads] retries, [onSelectionMade]
 * takes the pages' actions; a route opens through LocalHomeActions.
 */
@Composable
internal fun AnimatedContentScope.FeedListLayouts(
    channelViewModel: ChannelViewModel,
    tab: ItemRef,
    postingChannelsHolder: PostingChannelsHolder,
    onStartChat: (Long) -> Unit,
    onOpenSettings: () -> Unit,
    selectedDate: MutableState<HomeChatThread?>,
    onReloadThreads: () -> Unit,
    onSelectionMade: (Int) -> Unit,
    pageIndex: Int,
    pageCount: Int,
    selectedLocation: MutableState<LocationAddressRules?>,
    selectedChatId: Long,
    activeHomeTab: MutableState<AppTab>,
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
    secondListState: HomeListState,
) {
    val actions = LocalHomeActions.current
    val pages = remember { TabPagesState() }
    pages.tab.value = tab
    val background = MaterialTheme.colorScheme.background.value.toLong()
    val content = ChatScreenContent3(
        channelViewModel, tab, postingChannelsHolder, pages.searchVisible, pages.settingsVisible, pages.archiveVisible,
        actions.navigate, actions.back, pages.mention, onReloadThreads,
        { code -> if (code == SIGN_OUT_ACTION) actions.signOut() else onSelectionMade(code) }, pageCount, pageIndex,
        pages.businessItems, background, pages.draft, { activeHomeTab.value = AppTab.Main }, pages.details, pages.tab,
        pages.chats, pages.contacts, pages.loading, pages.ratioA, pages.ratioB, pages.flag, pages.valueD, pages.valueE,
        pages.page, pages.pageTitle, pages.pageKey, pages.colors, pages.score, pages.input, pages.count, t1.u_2,
        pages.filter, pages.editing, 0L, pages.labelRes, pages.label, pages.iconRes, pages.submittedText, pages.submitted, t1.u_2,
    )
    // The Chats tab's holder is filled from the user's direct chats while its page lives.
    if (tab == ItemRef.Chats) HomeChatsFeed(channelViewModel, pages.chats)
    val state = HomeContentState(tab, settingsMode = activeHomeTab.value)
    ComposeBridge.Lowered { composer, changed -> content.invoke(this, state, composer, changed) }
}

/** The state ChatScreenContent3 captures, kept while a tab's page lives. */
private class TabPagesState {
    val tab = MutableStateJoin(ItemRef.Chats)
    val searchVisible = MutableStateJoin(false)
    val settingsVisible = MutableStateJoin(false)
    val archiveVisible = MutableStateJoin(false)
    val mention = MutableStateJoin<MentionQuery?>(null)
    val businessItems = MutableStateJoin<List<ParsedDetailsState.BusinessItem>?>(null)
    val draft = MutableStateJoin("")
    val details = MutableStateJoin(DetailsState())
    val chats = MutableStateJoin<List<ChatItem>>(emptyList())
    val contacts = MutableStateJoin<List<User>>(emptyList())
    val loading = MutableStateJoin(false)
    val ratioA = MutableStateJoin(0.0)
    val ratioB = MutableStateJoin(0.0)
    val flag = MutableStateJoin(false)
    val valueD = MutableStateJoin<Float?>(null)
    val valueE = MutableStateJoin<Float?>(null)
    val page = MutableStateJoin(0)
    val pageTitle = MutableStateJoin<String?>(null)
    val pageKey = MutableStateJoin("")
    val colors = MutableStateJoin<Map<String, AppColors>>(emptyMap())
    val score = MutableStateJoin<Double?>(null)
    val input = MutableStateJoin("")
    val count = MutableStateJoin(0)
    val filter = MutableStateJoin("")
    val editing = MutableStateJoin(false)
    val labelRes = x2.i1_2(0)
    val label = MutableStateJoin("")
    val iconRes = x2.i1_2(0)
    val submittedText = MutableStateJoin<String?>(null)
    val submitted = MutableStateJoin(false)
}

/**
 * The Settings page's submit of an edit of [chatId] (HomeTabContent's onSubmitEdit while a thread is
 * being edited): the page draws no edit of its own (SettingsPage leaves editing to others), so there
 * is nothing to write; the edit ends ([onComplete]) and the threads load again ([onReload]).
 */
internal fun submitMemberLocationEdit(
    channelViewModel: ChannelViewModel,
    chatId: String,
    input: String,
    mediaInput: String?,
    onReload: () -> Unit,
    onComplete: () -> Unit,
) {
    onComplete()
    onReload()
}
