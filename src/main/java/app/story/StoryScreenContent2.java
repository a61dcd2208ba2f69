/*
 * Composable body of the channel story screen, run with a Composer and changed bits. It sets up
 * edge-to-edge and back handling, remembers a pointer-input handler for the story gestures, and
 * lays out a full-size box whose content is a MediaItemPlayerContent lambda. It then conditionally
 * shows a viewers sheet and two alert dialogs. All screen state arrives as captured state holders
 * and callbacks. The edit, draft, selection and dismiss actions built here write back to those
 * same holders, and the next recomposition reads them.
 */
package app.story;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.geometry.Rect;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.EmptyMarker;
import app.state2.FloatState;
import app.state2.IntState;
import app.state2.LongStateHolder;
import x2.MutableState;
import app.state2.ReadableState;
import app.icon.ImageVectors;
import app.emoji.SavedContact;
import app.color.ColorUtils;
import app.color.Color2;
import app.arrangement.ArrangementToken;
import app.arrangement.ArrangementDefaults;
import app.button.ButtonComposables;
import app.compose.ComposableLambdas;
import app.input.SelectableModifier;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;
import app.modifier.layout.PaddingModifiers;
import app.modifier.layout.SizeModifiers;
import app.callback.ModifierHelper;

public final class StoryScreenContent2 implements Function2 {
   public final Function0 $onDismiss;
   public final ChannelStory $story;
   public final boolean $autoAdvance;
   public final l1.c_2 $progress;
   public final Density $gesture;
   public final Function1 $onPageChange;
   public final Function0 $onClose;
   public final MutableState $paused;
   public final MutableState $loading;
   public final MutableState $visible;
   public final MutableState $muted;
   public final MutableState $pageIndex;
   public final MutableState $reactions;
   public final MutableState $replies;
   public final MutableState $editing;
   public final Function1 $onReply;
   public final Function1 $onShare;
   public final MutableState $selectedStory;
   public final MutableState $liked;
   public final MutableState $bookmarked;
   public final MutableState $following;
   public final FloatState $scrollState;
   public final FloatState $tapState;
   public final Rect $colors;
   public final MutableState $viewed;
   public final FloatState $volume;
   public final FloatState $speed;
   public final String $storyId;
   public final MutableState $caption;
   public final boolean $live;
   public final MutableState $duration;
   public final FloatState $offset;
   public final MutableState $progressValue;
   public final ChannelStoryGroup $group;
   public final MutableState $selected;
   public final IntState $listState;
   public final MutableState $focus;
   public final Context $context;
   public final int $index;
   public final LongStateHolder $pager;
   public final MutableState $titleState;
   public final MutableState $subtitleState;
   public final CoroutineScope $scope;
   public final StoryRepository $session;
   public final MutableState $errorState;
   public final ReadableState $resultsList;

   public StoryScreenContent2(Function0 $onDismiss, ChannelStory $story, boolean $autoAdvance, l1.c_2 $progress, Density $gesture, Function1 $onPageChange, Function0 $onClose, MutableState $paused, MutableState $loading, MutableState $visible, MutableState $muted, MutableState $pageIndex, MutableState $reactions, MutableState $replies, MutableState $editing, Function1 $onReply, Function1 $onShare, MutableState $selectedStory, MutableState $liked, MutableState $bookmarked, MutableState $following, FloatState $scrollState, FloatState $tapState, Rect $colors, MutableState $viewed, FloatState $volume, FloatState $speed, String $storyId, MutableState $caption, boolean $live, MutableState $duration, FloatState $offset, MutableState $progressValue, ChannelStoryGroup $group, MutableState $selected, IntState $listState, MutableState $focus, Context $context, int $index, LongStateHolder $pager, MutableState $titleState, MutableState $subtitleState, CoroutineScope $scope, StoryRepository $session, MutableState $errorState, MutableState $resultsList) {
      this.$onDismiss = $onDismiss;
      this.$story = $story;
      this.$autoAdvance = $autoAdvance;
      this.$progress = $progress;
      this.$gesture = $gesture;
      this.$onPageChange = $onPageChange;
      this.$onClose = $onClose;
      this.$paused = $paused;
      this.$loading = $loading;
      this.$visible = $visible;
      this.$muted = $muted;
      this.$pageIndex = $pageIndex;
      this.$reactions = $reactions;
      this.$replies = $replies;
      this.$editing = $editing;
      this.$onReply = $onReply;
      this.$onShare = $onShare;
      this.$selectedStory = $selectedStory;
      this.$liked = $liked;
      this.$bookmarked = $bookmarked;
      this.$following = $following;
      this.$scrollState = $scrollState;
      this.$tapState = $tapState;
      this.$colors = $colors;
      this.$viewed = $viewed;
      this.$volume = $volume;
      this.$speed = $speed;
      this.$storyId = $storyId;
      this.$caption = $caption;
      this.$live = $live;
      this.$duration = $duration;
      this.$offset = $offset;
      this.$progressValue = $progressValue;
      this.$group = $group;
      this.$selected = $selected;
      this.$listState = $listState;
      this.$focus = $focus;
      this.$context = $context;
      this.$index = $index;
      this.$pager = $pager;
      this.$titleState = $titleState;
      this.$subtitleState = $subtitleState;
      this.$scope = $scope;
      this.$session = $session;
      this.$errorState = $errorState;
      this.$resultsList = $resultsList;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer) arg1;
      int changed = (Integer) arg2;
      // Composes only when shouldExecute allows it, given bit 0 and whether the low two bits
      // differ from 2. Otherwise the else branch skips the whole group.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         WindowEdgeToEdgeSetup.setup(0, composer);
         MutableState paused = this.$paused;
         // Back handling is enabled only while $paused holds false, and onDismiss is the back
         // action.
         boolean backEnabled = !(Boolean) paused.getValue();
         Function0 onDismiss = this.$onDismiss;
         ImageVectors.handleBack(backEnabled, onDismiss, composer, 0, 0);
         ChannelStory story = this.$story;
         // With no story the first key is null. The other two keys are the current liked value and
         // autoAdvance.
         String storyId = story != null ? story.getId() : null;
         // keys that restart the gesture detector when they change
         Object[] keys = new Object[3];
         keys[0] = storyId;
         MutableState liked = this.$liked;
         keys[1] = (Boolean) liked.getValue();
         boolean autoAdvance = this.$autoAdvance;
         keys[2] = autoAdvance;
         l1.c_2 progress = this.$progress;
         // The TapGestureHandler is rebuilt when progress changes instance or when gesture,
         // onPageChange, autoAdvance, onClose, paused, loading, visible or muted change.
         // bookmarked, following, scrollState and tapState are captured but not checked, so
         // swapping only those holders keeps the old handler.
         boolean invalid = composer.changedInstance(progress);
         Density gesture = this.$gesture;
         invalid = invalid | composer.changed(gesture);
         Function1 onPageChange = this.$onPageChange;
         invalid = invalid | composer.changed(onPageChange) | composer.changed(autoAdvance);
         Function0 onClose = this.$onClose;
         invalid = invalid | composer.changed(onClose) | composer.changed(paused);
         MutableState loading = this.$loading;
         invalid = invalid | composer.changed(loading);
         MutableState visible = this.$visible;
         invalid = invalid | composer.changed(visible);
         MutableState muted = this.$muted;
         invalid = invalid | composer.changed(muted);
         // The EMPTY marker means nothing is remembered in this slot yet, so the handler is
         // created on first composition even when nothing is invalid.
         Object remembered = composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         if (invalid || remembered == empty) {
            // liked is captured both here and in the pointer-input keys.
            remembered = new TapGestureHandler(liked, progress, gesture, onPageChange, autoAdvance, onClose, this.$bookmarked, this.$following, this.$scrollState, this.$tapState, paused, loading, visible, muted);
            composer.updateRememberedValue(remembered);
         }

         PointerInputEventHandler handler = (PointerInputEventHandler) remembered;
         Modifier gestureModifier = ModifierHelper.testTag(SelectableModifier.pointerInput(ModifierCompanion.INSTANCE, keys, handler), "channel-story-gestures");
         MutableState pageIndex = this.$pageIndex;
         Context context = this.$context;
         CoroutineScope scope = this.$scope;
         // The gesture modifier is chained after fillMaxSize, so the gestures cover the whole box.
         // The player content receives the same visible, paused and pageIndex holders that the
         // gesture handler and dialogs use, so a change made by any of them reaches the others on
         // recomposition.
         PaddingModifiers.box(SizeModifiers.fillMaxSize.then(gestureModifier), null, ComposableLambdas.composableLambda(19129519, new MediaItemPlayerContent((androidx.compose.animation.core.Animatable) progress.real, this.$colors, this.$viewed, this.$volume, this.$tapState, this.$speed, this.$storyId, this.$caption, this.$scrollState, story, this.$live, this.$duration, this.$offset, visible, this.$progressValue, this.$group, autoAdvance, this.$selected, this.$listState, this.$focus, context, this.$index, onDismiss, this.$pager, this.$titleState, this.$subtitleState, scope, this.$session, this.$errorState, paused, this.$resultsList, pageIndex), composer), composer, 3072, 6);
         boolean pausedValue = (Boolean) paused.getValue();
         MutableState dialogState = this.$selectedStory;
         // The viewers sheet appears only while paused with auto-advance on. Each branch starts a
         // replaceable group with its own key, and the single endReplaceableGroup after the if
         // closes whichever group was opened.
         if (pausedValue && autoAdvance) {
            composer.startReplaceableGroup(-1056062728);
            List results = (List) this.$resultsList.getValue();
            // Reads the pager's current long value for the sheet on each composition.
            long pagerValue = this.$pager.getLongValue();
            MutableState reactions = this.$reactions;
            ChannelStoryView view = (ChannelStoryView) reactions.getValue();
            MutableState replies = this.$replies;
            SavedContact contact = (SavedContact) replies.getValue();
            MutableState editing = this.$editing;
            boolean editingValue = (Boolean) editing.getValue();
            boolean flag = StoriesScreenKt.readFlagValue(pageIndex);
            boolean invalidEdit = composer.changed(pageIndex) | composer.changed(paused) | composer.changed(reactions) | composer.changed(replies) | composer.changed(editing);
            Object editAction = composer.rememberedValue();
            // Each sheet callback is remembered in its own slot and rebuilt only when one of the
            // holders it captures changes. The three slots are read in the same fixed order on
            // every pass.
            if (invalidEdit || editAction == empty) {
               editAction = new StoryEditingAction(0, pageIndex, paused, reactions, replies, editing);
               composer.updateRememberedValue(editAction);
            }

            Function0 onEdit = (Function0) editAction;
            boolean invalidDraft = composer.changed(reactions) | composer.changed(replies) | composer.changed(editing);
            // The draft action depends only on reactions, replies and editing, unlike the edit
            // action, which also checks pageIndex and paused.
            Object draftAction = composer.rememberedValue();
            if (invalidDraft || draftAction == empty) {
               draftAction = new DraftStateAction(reactions, replies, editing, 1);
               composer.updateRememberedValue(draftAction);
            }

            Function0 onDraft = (Function0) draftAction;
            boolean invalidSelection = composer.changed(reactions) | composer.changed(replies) | composer.changed(editing) | composer.changed(dialogState);
            Object selectionAction = composer.rememberedValue();
            if (invalidSelection || selectionAction == empty) {
               selectionAction = new SelectionUpdater(reactions, replies, editing, dialogState, 0);
               composer.updateRememberedValue(selectionAction);
            }

            Function2 onSelect = (Function2) selectionAction;
            // $onReply and $onShare are passed straight through without being remembered.
            StoriesScreenKt.StoryViewersSheet(results, pagerValue, view, contact, editingValue, flag, onEdit, this.$onReply, onDraft, this.$onShare, onSelect, composer, 0);
         } else {
            composer.startReplaceableGroup(-1086747799);
         }

         composer.endReplaceableGroup(false);
         // A non-null Pair in $selectedStory opens the viewer dialog with its view and contact. A
         // null value still opens and closes an empty group under its own key.
         Pair selection = (Pair) dialogState.getValue();
         if (selection == null) {
            composer.startReplaceableGroup(-1054802176);
            composer.endReplaceableGroup(false);
         } else {
            composer.startReplaceableGroup(-1054802175);
            // component1 and component2 unpack the pair as (view, contact) in that order.
            ChannelStoryView view = (ChannelStoryView) selection.component1();
            SavedContact contact = (SavedContact) selection.component2();
            long containerColor = ColorUtils.of(4280298294L);
            long contentColor = Color2.value;
            ArrangementToken shape = ArrangementDefaults.spacing(16);
            // The dismiss action is rebuilt when pageIndex or the dialog holder changes.
            boolean invalidDismiss = composer.changed(pageIndex) | composer.changed(dialogState);
            Object dismissAction = composer.rememberedValue();
            if (invalidDismiss || dismissAction == empty) {
               dismissAction = new DialogDismissAction(pageIndex, dialogState, 0);
               composer.updateRememberedValue(dismissAction);
            }

            Function0 onDismissDialog = (Function0) dismissAction;
            // The confirm content is created anew on every composition rather than remembered, and
            // it captures the selected view together with the scope and context.
            ComposeBlockLambda2 confirmContent = new ComposeBlockLambda2(pageIndex, scope, view, dialogState, context);
            ButtonComposables.alertDialog(onDismissDialog, ComposableLambdas.composableLambda(1678138348, confirmContent, composer), null, ComposableLambdas.composableLambda(889330670, new StateSyncAction(dialogState, pageIndex, 1), composer), null, VideoPickerFunctions.viewerDialogTitle, ComposableLambdas.composableLambda(-293880847, new ComposeLambda2(contact, 1), composer), shape, containerColor, 0L, contentColor, contentColor, 0.0F, null, composer, 102435888, 54, 12820);
            composer.endReplaceableGroup(false);
         }

         MutableState errorState = this.$errorState;
         // A non-null story in $errorState opens the second dialog. Its confirm content receives
         // that story plus the scope, session and context.
         ChannelStory pendingStory = (ChannelStory) errorState.getValue();
         if (pendingStory == null) {
            composer.startReplaceableGroup(-1052365793);
         } else {
            // The two keys differ by one from the null branch, so each path keeps its own group.
            composer.startReplaceableGroup(-1052365792);
            long containerColor = ColorUtils.of(4280298294L);
            long contentColor = Color2.value;
            ArrangementToken shape = ArrangementDefaults.spacing(16);
            MutableState subtitleState = this.$subtitleState;
            // Unlike the other remembered actions, this one has no change check. It keeps the
            // first subtitleState and errorState holders for as long as the slot lives.
            Object dismissAction = composer.rememberedValue();
            if (dismissAction == empty) {
               dismissAction = new DialogDismissAction(subtitleState, errorState, 1);
               composer.updateRememberedValue(dismissAction);
            }

            ButtonComposables.alertDialog((Function0) dismissAction, ComposableLambdas.composableLambda(846690811, new StoryContentLambda(pendingStory, scope, subtitleState, errorState, this.$session, context), composer), null, ComposableLambdas.composableLambda(-175333507, new StateSyncAction(subtitleState, errorState, 0), composer), null, VideoPickerFunctions.storyDialogTitle, VideoPickerFunctions.storyDialogText, shape, containerColor, 0L, contentColor, contentColor, 0.0F, null, composer, 102435894, 54, 12820);
         }

         // Closes whichever of the two error-dialog groups was started above. Both paths share
         // this single end call.
         composer.endReplaceableGroup(false);
      } else {
         // Skipping leaves the whole screen as last composed, with no dialogs or handlers rebuilt.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
