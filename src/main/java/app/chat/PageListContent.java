/*
 * Builds one screen's content as a Compose body. It emits a box that fills the available size and
 * fills it with exactly one of four views, chosen from state: a loading view; a title-input dialog
 * when there is an error and no refresh is running; a message-actions menu when isGrid is true;
 * otherwise the channel header. A message snackbar is then emitted after whichever view was
 * chosen. The constructor captures every state object and callback that the body reads. Each
 * callback the body builds is remembered in a composer slot and rebuilt only when the states it is
 * keyed on change.
 */
package app.chat;

import android.content.Context;

import java.util.List;

import app.bringintoview.SwitchingLambda;
import app.channel3.ChannelViewModel;
import app.platform.ClipboardSink;
import app.download.ChannelHeaderRestart;
import app.download.ChatComponentsRestart;
import app.ui2.EditorKeyLambda;
import app.emoji.Post;
import layout.Boxes;
import layout.SizeModifiers;
import androidx.compose.ui.layout.MeasurePolicy;
import modifier.Alignments;
import modifier.Modifier2;
import modifier.ModifierChain;
import modifier.ModifierCompanion;
import node.NodeConstants;
import node.NodeFactory;
import scope.LayoutScope;
import app.signin.SignInActions2;
import app.state2.ComposeUtils;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import x2.MutableState;
import app.state2.ReadableState;
import state.UiComposer;
import app.story.ResetStateAction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The composer calls this with the composer and an int of change flags. The fields are read only
 * inside invoke, so one instance can serve every recomposition.
 */
public final class PageListContent implements Function2 {
    public final LayoutScope $modifier;
    public final MutableState $pagesState;
    public final v1.e0_2 $coroutineScope;
    public final MutableState $loading;
    public final MutableState $title;
    public final MutableState $hasError;
    public final MutableState $selection;
    public final MutableState $filter;
    public final j3.d0_2 $pages;
    public final MutableState $cursor;
    public final MutableState $offset;
    public final MutableState $isRefreshing;
    public final MutableState $listState;
    public final Context $context;
    public final ClipboardSink $resources;
    public final ChannelViewModel $navigator;
    public final long $timestamp;
    public final String $label;
    public final String $subtitle;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final MutableState $titleState;
    public final MutableState $subtitleState;
    public final MutableState $countState;
    public final MutableState $progressState;
    public final MutableState $speedState;
    public final MutableState $errorState;
    public final MutableState $statusState;
    public final boolean $isCompact;
    public final MutableState $message;
    public final MutableState $action;
    public final ReadableState $itemsState;
    public final MutableState $pageIndex;
    public final MutableState $selectedIndex;
    public final ReadableState $isGrid;
    public final ReadableState $entries;
    public final MutableState $sizeState;
    public final MutableState $widthState;
    public final MutableState $heightState;
    public final MutableState $density;
    public final ReadableState $visibleState;
    public final ReadableState $isEnabled;
    public final ReadableState $titleText;
    public final ReadableState $subtitleText;
    public final ReadableState $isChecked;
    public final ReadableState $isExpanded;
    /** The reader may pin (the channel's admins): the picked posts' pin, reply and delete are theirs. */
    public final ReadableState $mayPin;

    /**
     * Assigns each parameter to its same-named field and does nothing else. The order of the
     * arguments must match this signature exactly, because many neighbouring parameters share the
     * MutableState type and a swap would not be caught at compile time.
     */
    public PageListContent(LayoutScope modifier, MutableState pagesState, v1.e0_2 coroutineScope, MutableState loading, MutableState title, MutableState hasError, MutableState selection, MutableState filter, j3.d0_2 pages, MutableState cursor, MutableState offset, MutableState isRefreshing, MutableState listState, Context context, ClipboardSink resources, ChannelViewModel navigator, long timestamp, String label, String subtitle, Function0 onClick, Function0 onLongClick, MutableState titleState, MutableState subtitleState, MutableState countState, MutableState progressState, MutableState speedState, MutableState errorState, MutableState statusState, boolean isCompact, MutableState message, MutableState action, ReadableState itemsState, MutableState pageIndex, MutableState selectedIndex, ReadableState isGrid, ReadableState entries, MutableState sizeState, MutableState widthState, MutableState heightState, MutableState density, ReadableState visibleState, ReadableState isEnabled, MutableState titleText, MutableState subtitleText, MutableState isChecked, MutableState isExpanded, ReadableState mayPin) {
        this.$modifier = modifier;
        this.$pagesState = pagesState;
        this.$coroutineScope = coroutineScope;
        this.$loading = loading;
        this.$title = title;
        this.$hasError = hasError;
        this.$selection = selection;
        this.$filter = filter;
        this.$pages = pages;
        this.$cursor = cursor;
        this.$offset = offset;
        this.$isRefreshing = isRefreshing;
        this.$listState = listState;
        this.$context = context;
        this.$resources = resources;
        this.$navigator = navigator;
        this.$timestamp = timestamp;
        this.$label = label;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$titleState = titleState;
        this.$subtitleState = subtitleState;
        this.$countState = countState;
        this.$progressState = progressState;
        this.$speedState = speedState;
        this.$errorState = errorState;
        this.$statusState = statusState;
        this.$isCompact = isCompact;
        this.$message = message;
        this.$action = action;
        this.$itemsState = itemsState;
        this.$pageIndex = pageIndex;
        this.$selectedIndex = selectedIndex;
        this.$isGrid = isGrid;
        this.$entries = entries;
        this.$sizeState = sizeState;
        this.$widthState = widthState;
        this.$heightState = heightState;
        this.$density = density;
        this.$visibleState = visibleState;
        this.$isEnabled = isEnabled;
        this.$titleText = titleText;
        this.$subtitleText = subtitleText;
        this.$isChecked = isChecked;
        this.$isExpanded = isExpanded;
        this.$mayPin = mayPin;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The second argument is the change bitmask. Only its low two bits feed the skip decision
        // below.
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits are exactly 2 and the composer allows skipping.
        // For example, flags 6 give 6 & 3 = 2, so the second argument is false and the call may
        // skip; flags 7 give 3, so it runs.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // Fills the whole space with a fraction of 1.0, so the chosen view and the snackbar
            // share the same box.
            Modifier2 fillModifier = SizeModifiers.fillMaxSize(ModifierCompanion.INSTANCE, 1.0f);
            // Box measure policy with the default alignment; false means minimum constraints are
            // not passed on to the children.
            MeasurePolicy measurePolicy = Boxes.measurePolicy(Alignments.DEFAULT, false);
            // Key hash of the current composition position, written onto the node below so state
            // tied to that position can be found again.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier2 modifier = ModifierChain.materialize(fillModifier, composer);
            final NodeFactory nodeFactory = NodeConstants.factory;
            // Opens the node group that the final end(true) closes; every branch below must finish
            // inside it.
            composer.startReusableNode();
            // On first composition a new node is created from the factory; on later passes the
            // existing node is reused, so its earlier settings are overwritten rather than
            // rebuilt.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These four set calls and the hook copy the measure policy, the composition locals,
            // the key hash and the materialized modifier onto the emitted node.
            ComposeUtils.set(measurePolicy, NodeConstants.measurePolicySetter, composer);
            ComposeUtils.set(localMap, NodeConstants.localMapSetter, composer);
            ComposeUtils.setKeyHash(composer, keyHash, NodeConstants.keyHashSetter);
            ComposeUtils.applyToNode(NodeConstants.nodeHook, composer);
            ComposeUtils.set(modifier, NodeConstants.modifierSetter, composer);
            boolean loading = ((Boolean) this.$loading.getValue()).booleanValue();
            // rememberedValue returns this sentinel for a slot that has never been filled, so each
            // remember block below also runs on first composition.
            ComposerEmpty empty = ComposerEmpty2.EMPTY;
            if (loading) {
                // Each branch opens its own replace group with a distinct key, so slots remembered
                // in one branch are never read back by another when the chosen branch changes.
                // Each is closed with end(false).
                composer.startReplaceGroup(2060150680);
                // The loading view is given the count of items currently held, not the number of
                // pages.
                int size = ((List) this.$itemsState.getValue()).size();
                boolean resetChanged = composer.changed(this.$pagesState) | composer.changed(this.$coroutineScope) | composer.changed(this.$loading);
                Object rememberedReset = composer.rememberedValue();
                if (resetChanged || rememberedReset == empty) {
                    rememberedReset = new ResetAction(this.$pageIndex, this.$coroutineScope, this.$pagesState, this.$selectedIndex, this.$loading, 1);
                    composer.updateRememberedValue(rememberedReset);
                }
                // The remembered reset is passed as the loading view's action and is reused until
                // one of the three checked states changes.
                ChatUtils2.LoadingView(this.$modifier, size, (Function0) rememberedReset, composer, 6);
                composer.end(false);
            } else if (((Boolean) this.$hasError.getValue()).booleanValue() && !((Boolean) this.$isRefreshing.getValue()).booleanValue()) {
                composer.startReplaceGroup(2060449117);
                String title = (String) this.$title.getValue();
                boolean titleChanged = composer.changed(this.$title);
                Object rememberedSetter = composer.rememberedValue();
                if (titleChanged || rememberedSetter == empty) {
                    // A one-argument setter for the title state; the dialog calls it as the text
                    // is edited.
                    rememberedSetter = new StateSetter(this.$title, 18);
                    composer.updateRememberedValue(rememberedSetter);
                }
                Function1 onTitleChange = (Function1) rememberedSetter;
                // The dismiss action depends on four states, and any one of them changing rebuilds
                // it.
                boolean dismissChanged = composer.changed(this.$hasError) | composer.changed(this.$title) | composer.changed(this.$selection) | composer.changed(this.$filter);
                Object rememberedDismiss = composer.rememberedValue();
                if (dismissChanged || rememberedDismiss == empty) {
                    // Built from the error flag, title, selection and filter, so dismissing can
                    // reset all four together.
                    rememberedDismiss = new ResetStateAction2(this.$hasError, this.$title, this.$selection, this.$filter, 10);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                ChatUtils2.TitleInputDialog(this.$modifier, title, onTitleChange, (Function0) rememberedDismiss, composer, 6);
                composer.end(false);
            } else if (((Boolean) this.$isGrid.getValue()).booleanValue()) {
                composer.startReplaceGroup(2060853729);
                // The menu is given the page count, while the loading view above uses the item
                // list size.
                int size = this.$pages.size();
                // The paging callback is rebuilt only when cursor, pagesState, coroutineScope or
                // offset change. Other arguments it captures are not part of this check.
                boolean pagingChanged = composer.changed(this.$cursor) | composer.changed(this.$pagesState) | composer.changed(this.$coroutineScope) | composer.changed(this.$offset);
                Object rememberedPaging = composer.rememberedValue();
                if (pagingChanged || rememberedPaging == empty) {
                    rememberedPaging = new PairedCallback(this.$pages, this.$coroutineScope, this.$cursor, this.$pagesState, this.$offset, 1);
                    composer.updateRememberedValue(rememberedPaging);
                }
                Function0 onPage = (Function0) rememberedPaging;
                boolean switchChanged = composer.changed(this.$isRefreshing) | composer.changed(this.$listState);
                Object rememberedSwitch = composer.rememberedValue();
                if (switchChanged || rememberedSwitch == empty) {
                    rememberedSwitch = new SwitchingLambda(this.$pages, this.$isRefreshing, this.$listState, 19);
                    composer.updateRememberedValue(rememberedSwitch);
                }
                Function0 onSwitch = (Function0) rememberedSwitch;
                // No change check here: the branch task is built once when its slot is empty and
                // then reused for as long as this group keeps its slot.
                Object rememberedBranch = composer.rememberedValue();
                if (rememberedBranch == empty) {
                    rememberedBranch = new BranchTask(this.$entries, this.$sizeState, this.$widthState, this.$heightState, this.$density, this.$pages, this.$coroutineScope, this.$cursor, this.$pagesState, this.$offset, this.$message, this.$action, 3);
                    composer.updateRememberedValue(rememberedBranch);
                }
                Function0 onBranch = (Function0) rememberedBranch;
                // changedInstance compares context and resources by identity, while changed
                // compares the state holders. A new object in either group rebuilds the copy
                // callback.
                boolean copyChanged = composer.changedInstance(this.$context) | composer.changedInstance(this.$resources) | composer.changed(this.$cursor) | composer.changed(this.$pagesState) | composer.changed(this.$coroutineScope) | composer.changed(this.$offset);
                Object rememberedCopy = composer.rememberedValue();
                if (copyChanged || rememberedCopy == empty) {
                    rememberedCopy = new SignInActions2(this.$context, this.$resources, this.$entries, this.$pages, this.$coroutineScope, this.$cursor, this.$pagesState, this.$offset);
                    composer.updateRememberedValue(rememberedCopy);
                }
                Function0 onCopy = (Function0) rememberedCopy;
                // true only when there are entries and every one of them passes the check
                boolean allEntriesReady;
                // For an empty list the flag stays false without any scan. Otherwise the loop
                // stops at the first entry that fails. For example, with entries a, b, c where b
                // fails, c is never checked and the result is false.
                if (!((List) this.$entries.getValue()).isEmpty()) {
                    List list = (List) this.$entries.getValue();
                    allEntriesReady = true;
                    for (Object entry : list) {
                        if (!ChatUtils2.isSelectable((Post) entry)) {
                            allEntriesReady = false;
                            break;
                        }
                    }
                } else {
                    allEntriesReady = false;
                }
                // Built like the copy callback, but keyed on the navigator instead of the
                // resources and given a different argument list. This selects a different
                // constructor overload.
                boolean shareChanged = composer.changedInstance(this.$navigator) | composer.changedInstance(this.$context) | composer.changed(this.$cursor) | composer.changed(this.$pagesState) | composer.changed(this.$coroutineScope) | composer.changed(this.$offset);
                Object rememberedShare = composer.rememberedValue();
                if (shareChanged || rememberedShare == empty) {
                    rememberedShare = new SignInActions2(this.$pages, this.$navigator, this.$context, this.$visibleState, this.$coroutineScope, this.$cursor, this.$pagesState, this.$offset);
                    composer.updateRememberedValue(rememberedShare);
                }
                Function0 onShare = (Function0) rememberedShare;
                Function0 onSingle;
                // The single-item callback exists only when there is exactly one page. With two
                // pages, or none, onSingle is null.
                if (this.$pages.size() == 1) {
                    composer.startReplaceGroup(2062870062);
                    boolean offsetChanged = composer.changed(this.$offset);
                    Object rememberedSingle = composer.rememberedValue();
                    if (offsetChanged || rememberedSingle == empty) {
                        rememberedSingle = new SelectionLambda(this.$pages, this.$offset, 2);
                        composer.updateRememberedValue(rememberedSingle);
                    }
                    onSingle = (Function0) rememberedSingle;
                    composer.end(false);
                } else {
                    // This group is opened and closed empty, so the slot table still has a
                    // matching group when the page count moves between one and another value.
                    composer.startReplaceGroup(2062979740);
                    composer.end(false);
                    onSingle = null;
                }
                // The last two flags are a reader's who may pin: "has any page" and the negation of visibleState.
                boolean mayPin = (Boolean) this.$mayPin.getValue();
                // The isEnabled value is passed boxed as read from its state. allEntriesReady and
                // the two pin flags are evaluated fresh on every recomposition.
                ChatComponentsRestart.MessageActionsMenu(this.$modifier, size, onPage, onSwitch, onBranch, onCopy, allEntriesReady, onShare, onSingle, (Boolean) this.$isEnabled.getValue(), mayPin && !this.$pages.isEmpty(), mayPin && !((Boolean) this.$visibleState.getValue()).booleanValue(), composer, 24582);
                composer.end(false);
            } else {
                // The default view, shown when not loading, no error dialog applies and isGrid is
                // false.
                composer.startReplaceGroup(2063290794);
                // The title and subtitle text, refresh flag, checked flag and expanded flag are
                // read as values here. Changes to them reach the header by recomposition, not
                // through callbacks.
                String titleText = (String) this.$titleText.getValue();
                String subtitleText = (String) this.$subtitleText.getValue();
                boolean refreshing = ((Boolean) this.$isRefreshing.getValue()).booleanValue();
                boolean titleStateChanged = composer.changed(this.$titleState);
                Object rememberedTitle = composer.rememberedValue();
                if (titleStateChanged || rememberedTitle == empty) {
                    // Each of the following actions captures only its own state holder and is
                    // rebuilt only when that holder changes. The second constructor argument
                    // selects the behaviour inside the shared action class.
                    rememberedTitle = new EmojiPickerAction(this.$titleState, 4);
                    composer.updateRememberedValue(rememberedTitle);
                }
                Function0 onTitle = (Function0) rememberedTitle;
                boolean subtitleStateChanged = composer.changed(this.$subtitleState);
                Object rememberedSubtitle = composer.rememberedValue();
                if (subtitleStateChanged || rememberedSubtitle == empty) {
                    rememberedSubtitle = new SelectCallback(this.$subtitleState, 28);
                    composer.updateRememberedValue(rememberedSubtitle);
                }
                Function0 onSubtitle = (Function0) rememberedSubtitle;
                boolean countChanged = composer.changed(this.$countState);
                Object rememberedCount = composer.rememberedValue();
                if (countChanged || rememberedCount == empty) {
                    rememberedCount = new SelectCallback(this.$countState, 29);
                    composer.updateRememberedValue(rememberedCount);
                }
                Function0 onCount = (Function0) rememberedCount;
                boolean progressChanged = composer.changed(this.$progressState);
                Object rememberedProgress = composer.rememberedValue();
                if (progressChanged || rememberedProgress == empty) {
                    rememberedProgress = new EmojiPickerAction(this.$progressState, 0);
                    composer.updateRememberedValue(rememberedProgress);
                }
                Function0 onProgress = (Function0) rememberedProgress;
                boolean speedChanged = composer.changed(this.$speedState);
                Object rememberedSpeed = composer.rememberedValue();
                if (speedChanged || rememberedSpeed == empty) {
                    rememberedSpeed = new EmojiPickerAction(this.$speedState, 1);
                    composer.updateRememberedValue(rememberedSpeed);
                }
                Function0 onSpeed = (Function0) rememberedSpeed;
                boolean errorChanged = composer.changed(this.$errorState);
                Object rememberedError = composer.rememberedValue();
                if (errorChanged || rememberedError == empty) {
                    rememberedError = new EmojiPickerAction(this.$errorState, 2);
                    composer.updateRememberedValue(rememberedError);
                }
                Function0 onError = (Function0) rememberedError;
                boolean checked = ((Boolean) this.$isChecked.getValue()).booleanValue();
                boolean navigatorChanged = composer.changedInstance(this.$navigator);
                Object rememberedKey = composer.rememberedValue();
                if (navigatorChanged || rememberedKey == empty) {
                    // A one-argument key handler bound to the navigator and rebuilt when the
                    // navigator instance changes.
                    rememberedKey = new EditorKeyLambda(this.$navigator, 5);
                    composer.updateRememberedValue(rememberedKey);
                }
                Function1 onKey = (Function1) rememberedKey;
                boolean expanded = ((Boolean) this.$isExpanded.getValue()).booleanValue();
                boolean statusChanged = composer.changed(this.$statusState);
                Object rememberedStatus = composer.rememberedValue();
                if (statusChanged || rememberedStatus == empty) {
                    rememberedStatus = new EmojiPickerAction(this.$statusState, 3);
                    composer.updateRememberedValue(rememberedStatus);
                }
                Function0 onStatus = (Function0) rememberedStatus;
                // The constructor's timestamp, label, subtitle and the two click callbacks pass
                // straight through. The rest are the values and remembered actions built above.
                ChannelHeaderRestart.ShowChannelHeader(this.$modifier, titleText, subtitleText, this.$timestamp, this.$label, refreshing, this.$subtitle, this.$onClick, this.$onLongClick, onTitle, onSubtitle, onCount, onProgress, onSpeed, onError, checked, onKey, expanded, onStatus, composer, 6);
                composer.end(false);
            }
            // The snackbar is shown exactly when the message state holds a non-null string; an
            // empty string still counts as a message.
            boolean hasMessage = ((String) this.$message.getValue()) != null;
            boolean messageChanged = composer.changed(this.$message) | composer.changed(this.$action);
            Object rememberedMessage = composer.rememberedValue();
            if (messageChanged || rememberedMessage == empty) {
                // Captures both the message and its action state, so the snackbar's action can act
                // on both.
                rememberedMessage = new SearchStateAction(this.$message, this.$action, 4);
                composer.updateRememberedValue(rememberedMessage);
            }
            ChatUtils2.MessageSnackbar(hasMessage, this.$isCompact, (Function0) rememberedMessage, composer, 6);
            // Closes the node group opened by startReusableNode; true marks it as a node group
            // rather than a plain group.
            composer.end(true);
        } else {
            // When skipped, the composer keeps everything emitted last time and no state is read.
            composer.skipToGroupEnd();
        }
        // Function2 must return a value, so Unit is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
