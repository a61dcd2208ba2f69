/*
 * Renders one of six screen variants, chosen by the ordinal of uiState.tab, and routes every child
 * call through the composer passed to invoke. ChatScreenContent3 keeps the screen's inputs as
 * constructor fields. Some are plain callbacks and values. The rest are x2.c1_2 holders whose
 * value is read to feed the children and written by lambdas built inside invoke. In each branch
 * the current holder values are read into locals, and callbacks that write back into those holders
 * are built or reused. These go to one child call: AppActions, SignOutButton, DetailsContent,
 * FilterHeader with TopBar, ThemedContent or DetailsScreen. Each branch opens with c0 and its own
 * integer key and ends with q(false); branches that create a node with g0 also call q(true) before
 * that.
 */
package app.chat

import app.channel3.ChannelViewModel
import app.internal.LayoutScope
import app.internal.LayoutScopeModifiers
import app.story.PostingChannelsHolder

/**
 * Holds every input invoke needs. Fields typed x2.c1_2 are read through value, and several
 * (searchVisible, listState, ratioA, queryFilter, draftText, detailsState and others) are also
 * written by lambdas built in invoke. Values such as onSelect, onAction, spanCount, pageSize and
 * accentColor are passed to children unchanged. titleSlot and contentSlot are LayoutScope values
 * given to FilterHeader, TopBar and LayoutScopeModifiers.withScope.
 */
class ChatScreenContent3(
    val context: ChannelViewModel,
    val tab: ItemRef,
    val chatSource: PostingChannelsHolder,
    val searchVisible: x2.c1_2<Boolean>,
    val settingsVisible: x2.c1_2<Boolean>,
    val archiveVisible: x2.c1_2<Boolean>,
    val onSelect: (String) -> Unit,
    val onBack: () -> Unit,
    val onClose: x2.c1_2<MentionQuery?>,
    val onRetry: () -> Unit,
    val onAction: (Int) -> Unit,
    val spanCount: Int,
    val pageSize: Int,
    val listState: x2.c1_2<List<ParsedDetailsState.BusinessItem>?>,
    val accentColor: Long,
    val draftText: x2.c1_2<String>,
    val onDismiss: () -> Unit,
    val detailsState: x2.c1_2<DetailsState>,
    val tabState: x2.c1_2<ItemRef>,
    val chatList: x2.c1_2<List<ChatItem>>,
    val contactList: x2.c1_2<List<User>>,
    val isLoading: x2.c1_2<Boolean>,
    val ratioA: x2.c1_2<Double>,
    val ratioB: x2.c1_2<Double>,
    val flagC: x2.c1_2<Boolean>,
    val valueD: x2.c1_2<Float?>,
    val valueE: x2.c1_2<Float?>,
    val pageIndex: x2.c1_2<Int>,
    val pageTitle: x2.c1_2<String?>,
    val pageKey: x2.c1_2<String>,
    val lookupTable: x2.c1_2<Map<String, AppColors>>,
    val score: x2.c1_2<Double?>,
    val onChange: x2.c1_2<String>,
    val count: x2.c1_2<Int>,
    val titleSlot: LayoutScope,
    val queryFilter: x2.c1_2<String>,
    val queryEditor: x2.c1_2<Boolean>,
    val timeoutMillis: Long,
    val labelResId: x2.i1_2,
    val labelText: x2.c1_2<String>,
    val iconRes: x2.i1_2,
    val onTextChange: x2.c1_2<String?>,
    val onSubmit: x2.c1_2<Boolean>,
    val contentSlot: LayoutScope,
) : Function4<k1.m_2, HomeContentState, x2.s_2, Int, Unit> {
    // The branch comes from uiState.tab.ordinal, and uiState.queue is consulted only in branch 4.
    // The composer is passed along to every child call.
    override fun invoke(
        sc: k1.m_2,
        uiState: HomeContentState,
        composer: x2.s_2,
        changed: Int,
    ) {
        // Marker compared by identity (===) with every composer.Q() result below. When Q returns
        // this very object, the code builds a fresh value and passes it to n0; any other result is
        // cast and used as it is.
        val empty = x2.o_2.a
        // Remembered callbacks are recreated when the state they capture changes
        when (uiState.tab.ordinal) {
            0 -> {
                composer.c0(-1362203999)
                val currentTab = tabState.value
                // True only when both tabState.value and the tab field are ItemRef.Chats; for
                // example, tabState.value of Chats with tab set to anything else gives false.
                val preloaded = currentTab == ItemRef.Chats && tab == ItemRef.Chats
                // All holder values are read into locals here, before the callbacks are built, so
                // AppActions receives the values as read at this point.
                val chats = chatList.value
                val contacts = contactList.value
                val loading = isLoading.value
                val search = searchVisible.value
                val settings = settingsVisible.value
                val archive = archiveVisible.value
                val searchChanged = composer.g(searchVisible)
                var onSearchToggle = composer.Q()
                // g is called with the very holder the lambda captures, so each callback's rebuild
                // condition is tied to the holder it writes. The same shape repeats for the
                // settings, archive and close callbacks.
                if (searchChanged || onSearchToggle === empty) {
                    onSearchToggle = { visible: Boolean -> searchVisible.value = visible }
                    composer.n0(onSearchToggle)
                }
                val settingsChanged = composer.g(settingsVisible)
                var onSettingsToggle = composer.Q()
                if (settingsChanged || onSettingsToggle === empty) {
                    onSettingsToggle = { visible: Boolean -> settingsVisible.value = visible }
                    composer.n0(onSettingsToggle)
                }
                val archiveChanged = composer.g(archiveVisible)
                var onArchiveToggle = composer.Q()
                if (archiveChanged || onArchiveToggle === empty) {
                    onArchiveToggle = { visible: Boolean -> archiveVisible.value = visible }
                    composer.n0(onArchiveToggle)
                }
                val closeChanged = composer.g(onClose)
                var onClearMessage = composer.Q()
                if (closeChanged || onClearMessage === empty) {
                    // onClose is a holder of MentionQuery?, not a function; this callback only
                    // sets its value to null.
                    onClearMessage = { onClose.value = null }
                    composer.n0(onClearMessage)
                }
                // The callbacks sit in variables of Q's return type, so each is cast to its
                // function type at the call. The three toggles take the new Boolean to store.
                AppActions(
                    context,
                    preloaded,
                    chatSource,
                    chats,
                    contacts,
                    loading,
                    search,
                    settings,
                    archive,
                    onSearchToggle as (Boolean) -> Unit,
                    onSettingsToggle as (Boolean) -> Unit,
                    onArchiveToggle as (Boolean) -> Unit,
                    onSelect,
                    onBack,
                    onClearMessage as () -> Unit,
                    onRetry,
                    onAction,
                    spanCount,
                    pageSize,
                    composer,
                    0,
                )
                composer.q(false)
            }
            1 -> {
                composer.c0(1618675716)
                val listChanged = composer.g(listState)
                var onSignOut = composer.Q()
                if (listChanged || onSignOut === empty) {
                    // Clears listState to null. SignOutButton receives only this callback and
                    // onAction besides the leading 0.
                    onSignOut = { listState.value = null }
                    composer.n0(onSignOut)
                }
                SignOutButton(0, onSignOut as () -> Unit, onAction, composer)
                composer.q(false)
            }
            2 -> {
                composer.c0(-1360391460)
                // Box node holding the details content
                val boxModifier = n1.m_2.g(t1.d2_2.c, accentColor, s3.d0_2.b)
                val measurePolicy = t1.p_2.d(l3.c_2.a, false)
                val compoundKeyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = l3.a_2.c(boxModifier, composer)
                val factory = l4.i_2.b
                // If composer.S is true, l is called with factory l4.i_2.b; otherwise q0 is
                // called. The five j_2 calls after it pair measurePolicy, localMap,
                // compoundKeyHash, l4.i_2.h and materialized with their l4.i_2 members, in the
                // same order here, in branch 3 and in branch 4's outer box.
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                x2.j_2.B(localMap, l4.i_2.e, composer)
                x2.j_2.m(composer, compoundKeyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materialized, l4.i_2.d, composer)
                val page = pageIndex.value
                val title = pageTitle.value
                val first = ratioA.value
                val second = ratioB.value
                val key = pageKey.value
                // Looked up with pageKey.value, so colors is null whenever lookupTable has no
                // entry for that key.
                val colors = lookupTable.value[pageKey.value]
                val currentScore = score.value
                // Using or rather than || evaluates both g calls on every pass, so g runs for
                // ratioB even when the ratioA check is already true.
                val ratiosChanged = composer.g(ratioA) or composer.g(ratioB)
                var onRatiosChange = composer.Q()
                if (ratiosChanged || onRatiosChange === empty) {
                    onRatiosChange = { a: Double, b: Double ->
                        ratioA.value = a
                        ratioB.value = b
                    }
                    composer.n0(onRatiosChange)
                }
                // onTextInput, onPageReset and onTitleClear are rebuilt only when Q returns empty.
                // No g check is made on onChange, pageIndex or pageTitle.
                var onTextInput = composer.Q()
                if (onTextInput === empty) {
                    onTextInput = { text: String -> onChange.value = text }
                    composer.n0(onTextInput)
                }
                var onPageReset = composer.Q()
                if (onPageReset === empty) {
                    // Always resets pageIndex to 0, whatever the current page is.
                    onPageReset = { pageIndex.value = 0 }
                    composer.n0(onPageReset)
                }
                var onTitleClear = composer.Q()
                if (onTitleClear === empty) {
                    onTitleClear = { pageTitle.value = null }
                    composer.n0(onTitleClear)
                }
                val total = count.value
                val flagChanged = composer.g(flagC)
                // This chain of or calls runs g for flagC, valueD and valueE every time. The
                // lambda is rebuilt if any of the three is true or Q returns empty.
                val valuesChanged = flagChanged or composer.g(valueD)
                val allChanged = valuesChanged or composer.g(valueE)
                var onValuesChange = composer.Q()
                if (allChanged || onValuesChange === empty) {
                    // The parameter order is d, e, flag, matching the (Float?, Float?, Boolean)
                    // cast at the call. The holders are written in the order valueD, valueE,
                    // flagC.
                    onValuesChange = { d: Float?, e: Float?, flag: Boolean ->
                        valueD.value = d
                        valueE.value = e
                        flagC.value = flag
                    }
                    composer.n0(onValuesChange)
                }
                DetailsContent(
                    context,
                    page,
                    title,
                    first,
                    second,
                    key,
                    colors,
                    currentScore,
                    onRatiosChange as (Double, Double) -> Unit,
                    onTextInput as (String) -> Unit,
                    onPageReset as () -> Unit,
                    onTitleClear as () -> Unit,
                    total,
                    onValuesChange as (Float?, Float?, Boolean) -> Unit,
                    onAction,
                    composer,
                    805306368,
                )
                // q(true) follows the g0 made for this branch's box, and q(false) then ends the
                // branch as in every other one.
                composer.q(true)
                composer.q(false)
            }
            3 -> {
                composer.c0(-1358125112)
                // Box node holding the filter header and top bar
                val boxModifier = n1.m_2.g(t1.d2_2.c, accentColor, s3.d0_2.b)
                val measurePolicy = t1.p_2.d(l3.c_2.a, false)
                val compoundKeyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = l3.a_2.c(boxModifier, composer)
                val factory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                x2.j_2.B(localMap, l4.i_2.e, composer)
                x2.j_2.m(composer, compoundKeyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materialized, l4.i_2.d, composer)
                // label and icon come from calling g on the x2.i1_2 fields labelResId and iconRes;
                // text comes from labelText.value.
                val label = labelResId.g()
                val text = labelText.value
                val icon = iconRes.g()
                // Both g calls are evaluated. The lambda writes queryFilter first, then
                // queryEditor.
                val filterChanged = composer.g(queryFilter) or composer.g(queryEditor)
                var onFilterChange = composer.Q()
                if (filterChanged || onFilterChange === empty) {
                    onFilterChange = { filter: String, editing: Boolean ->
                        queryFilter.value = filter
                        queryEditor.value = editing
                    }
                    composer.n0(onFilterChange)
                }
                // Rebuilt only when Q returns empty, with no g check on onTextChange or onSubmit.
                var onTextSubmit = composer.Q()
                if (onTextSubmit === empty) {
                    onTextSubmit = { input: String?, submitted: Boolean ->
                        onTextChange.value = input
                        onSubmit.value = submitted
                    }
                    composer.n0(onTextSubmit)
                }
                FilterHeader(
                    titleSlot,
                    label,
                    text,
                    icon,
                    onFilterChange as (String, Boolean) -> Unit,
                    onTextSubmit as (String?, Boolean) -> Unit,
                    composer,
                    196614,
                )
                // barTitle and isCalendar read queryFilter.value again after FilterHeader has been
                // called, within the same pass.
                val barTitle = queryFilter.value
                // An exact, case-sensitive comparison: "economic calendar", or the same text with
                // a trailing space, gives false.
                val isCalendar = queryFilter.value == "Economic calendar"
                val barModifier = l3.a_2.d(t1.u_2.a.a(l3.o_2.a, l3.c_2.b), 0.8F)
                val rememberedSource = composer.Q()
                // Q's result is reused unless it is empty, in which case c_2.t(composer) supplies
                // the object. Either way the result is cast to r1.l.
                val interactionSource =
                    (if (rememberedSource === empty) kotlin.collections.c_2.t(composer) else rememberedSource) as r1.l
                var onBarClick = composer.Q()
                if (onBarClick === empty) {
                    // The bar's click lambda does nothing. It is created only when Q returns
                    // empty, then handed to n1.w_2.a with the bar modifier and the interaction
                    // source.
                    onBarClick = {}
                    composer.n0(onBarClick)
                }
                val clickableBar =
                    n1.w_2.a(barModifier, interactionSource, null, false, null, onBarClick as () -> Unit, 28)
                val trailing: f3.s_2?
                if (queryEditor.value) {
                    composer.c0(2098888379)
                    // LabelIcon is built from the iconRes holder, timeoutMillis and 2, and wrapped
                    // by f3.t_2.d with its own integer key.
                    trailing = f3.t_2.d(-1473986373, LabelIcon(iconRes, timeoutMillis, 2), composer)
                    composer.q(false)
                } else {
                    composer.c0(2099754147)
                    composer.q(false)
                    trailing = null
                }
                // trailing is the sixth argument and isCalendar the eleventh, among literal flags
                // and sizes. titleSlot and clickableBar come last, before the composer.
                TopBar(
                    barTitle,
                    timeoutMillis,
                    0L,
                    false,
                    null,
                    trailing,
                    null,
                    null,
                    true,
                    false,
                    isCalendar,
                    0f,
                    16f,
                    0f,
                    false,
                    titleSlot,
                    clickableBar,
                    composer,
                    805309440,
                    1600896,
                    34228,
                )
                composer.q(true)
                composer.q(false)
            }
            4 -> {
                composer.c0(-1354536273)
                // Only AppTab.Main gets the two nested boxes, the inset computation and the
                // "Settings" TopBar. Any other queue renders ThemedContent alone with a 0.0F
                // inset.
                if (uiState.queue == AppTab.Main) {
                    composer.c0(-1354469902)
                    composer.c0(1618875366)
                    val density = composer.k(m4.q1_2.h) as i5.c_2
                    // topInset is V applied to t1.c_2.e(composer).f.e().b, plus 60; for example,
                    // if V yields 24, topInset is 84. The c0(1618875366) and q(false) pair wraps
                    // only this computation.
                    val topInset = density.V(t1.c_2.e(composer).f.e().b) + 60
                    composer.q(false)
                    val fillMaxSize = t1.d2_2.c
                    // Outer box node with the background
                    val boxModifier = n1.m_2.g(fillMaxSize, accentColor, s3.d0_2.b)
                    val measurePolicy = t1.p_2.d(l3.c_2.a, false)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(boxModifier, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    // The update members are kept in locals because the inner box below passes the
                    // same ones again.
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.B(measurePolicy, setMeasurePolicy, composer)
                    val setLocalMap = l4.i_2.e
                    x2.j_2.B(localMap, setLocalMap, composer)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.m(composer, compoundKeyHash, setKeyHash)
                    val applyUpdate = l4.i_2.h
                    x2.j_2.x(applyUpdate, composer)
                    val setModifier = l4.i_2.d
                    x2.j_2.B(materialized, setModifier, composer)
                    // Inner box node bound to the content slot
                    val slotModifier = LayoutScopeModifiers.withScope(fillMaxSize, contentSlot)
                    val innerPolicy = t1.p_2.d(l3.c_2.a, false)
                    val innerKeyHash = composer.T.hashCode()
                    val innerLocalMap = composer.m()
                    val innerMaterialized = l3.a_2.c(slotModifier, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(innerPolicy, setMeasurePolicy, composer)
                    x2.j_2.B(innerLocalMap, setLocalMap, composer)
                    // A single c_2.v call takes innerKeyHash, setKeyHash and applyUpdate, in place
                    // of the separate j_2.m and j_2.x calls the outer box makes.
                    kotlin.collections.c_2.v(innerKeyHash, composer, setKeyHash, composer, applyUpdate)
                    x2.j_2.B(innerMaterialized, setModifier, composer)
                    val queue = uiState.queue
                    val draftChanged = composer.g(draftText)
                    var onDraftChange = composer.Q()
                    if (draftChanged || onDraftChange === empty) {
                        onDraftChange = { text: String -> draftText.value = text }
                        composer.n0(onDraftChange)
                    }
                    // ThemedContent gets topInset here and 0.0F on the non-Main path, where 16
                    // replaces 0 as the last integer.
                    ThemedContent(
                        context,
                        queue,
                        onDraftChange as (String) -> Unit,
                        onDismiss,
                        topInset,
                        composer,
                        0,
                        0,
                    )
                    // This q(true) comes after ThemedContent, so TopBar is called after the inner
                    // box's closing call but before the outer box's closing q(true).
                    composer.q(true)
                    // The same bar recipe as branch 3, except that 1.0F replaces 0.8F.
                    val barModifier = l3.a_2.d(t1.u_2.a.a(l3.o_2.a, l3.c_2.b), 1.0F)
                    val rememberedSource = composer.Q()
                    val interactionSource =
                        (if (rememberedSource === empty) kotlin.collections.c_2.t(composer) else rememberedSource) as r1.l
                    var onBarClick = composer.Q()
                    if (onBarClick === empty) {
                        onBarClick = {}
                        composer.n0(onBarClick)
                    }
                    // A fixed "Settings" title with no trailing content and contentSlot instead of
                    // titleSlot. The fifteenth argument is true where branch 3 passes false.
                    TopBar(
                        "Settings",
                        timeoutMillis,
                        0L,
                        false,
                        null,
                        null,
                        null,
                        null,
                        true,
                        false,
                        false,
                        0f,
                        0.0F,
                        0.0F,
                        true,
                        contentSlot,
                        n1.w_2.a(barModifier, interactionSource, null, false, null, onBarClick as () -> Unit, 28),
                        composer,
                        805309446,
                        1769856,
                        28148,
                    )
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.c0(-1352146111)
                    // Without AppTab.Main no box is created, so this path has no g0 and no
                    // q(true), only the c0 group around ThemedContent.
                    val queue = uiState.queue
                    val draftChanged = composer.g(draftText)
                    var onDraftChange = composer.Q()
                    if (draftChanged || onDraftChange === empty) {
                        onDraftChange = { text: String -> draftText.value = text }
                        composer.n0(onDraftChange)
                    }
                    ThemedContent(
                        context,
                        queue,
                        onDraftChange as (String) -> Unit,
                        onDismiss,
                        0.0F,
                        composer,
                        0,
                        16,
                    )
                    composer.q(false)
                }
                composer.q(false)
            }
            5 -> {
                composer.c0(1618964284)
                // The state is read before the callback is built, so DetailsScreen gets the value
                // as of this pass.
                val details = detailsState.value
                val detailsChanged = composer.g(detailsState)
                var onDetailsChange = composer.Q()
                if (detailsChanged || onDetailsChange === empty) {
                    // Replaces the whole DetailsState held in detailsState with whatever
                    // DetailsScreen passes back.
                    onDetailsChange = { state: DetailsState -> detailsState.value = state }
                    composer.n0(onDetailsChange)
                }
                DetailsScreen(context, details, onDetailsChange as (DetailsState) -> Unit, composer, 0)
                composer.q(false)
            }
            else -> {
                // The c0 and q(false) pair still runs before the throw, matching the shape of
                // every other branch.
                composer.c0(1618633319)
                composer.q(false)
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
