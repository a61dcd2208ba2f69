/*
 * A two-argument composable callback that defers one of three screens until composition: a story
 * media view, an investment withdrawal request row, or a crop editor. Each constructor fixes the
 * kind and stores its values into shared, loosely typed fields. invoke casts those fields back and
 * forwards them to the matching composable, together with the composer taken from its first
 * argument. The second argument and each constructor's flags parameter are not read. Each screen
 * receives a fixed changed value passed through updateChangedFlags.
 */
package app.story;

import android.net.Uri;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.chat.AppActions;
import app.chat.CropEditorKt;
import app.chat.InvestWithdrawalRequestRow;
import app.layout.LayoutScope;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class DeferredComposable implements Function2 {
    public final int kind;
    /**
     * subject, extra, options and handler hold different types for each kind. invoke casts them
     * according to the constructor that set the kind, so a field must never be read with another
     * kind's type.
     */
    public final Object subject;
    public final boolean enabled;
    public final boolean expanded;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Object extra;
    public final Object options;
    public final Function handler;
    public final Function1 onResult;

    /**
     * Crop editor form, kind 2: extra and options are plain no-argument callbacks, and handler
     * takes two arguments.
     */
    public DeferredComposable(Uri subject, boolean enabled, boolean expanded, Function0 onConfirm, Function0 onDismiss, Function0 extra, Function0 options, Function2 handler, Function1 onResult, int flags) {
        this.kind = 2;
        this.subject = subject;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.extra = extra;
        this.options = options;
        this.handler = handler;
        this.onResult = onResult;
    }

    /**
     * Withdrawal row form, kind 1: extra holds the layout scope, and both options and handler are
     * no-argument callbacks.
     */
    public DeferredComposable(InvestWithdrawalRequestRow subject, boolean enabled, LayoutScope extra, boolean expanded, Function0 onConfirm, Function0 onDismiss, Function0 options, Function0 handler, Function1 onResult, int flags) {
        this.kind = 1;
        this.subject = subject;
        this.enabled = enabled;
        this.extra = extra;
        this.expanded = expanded;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.options = options;
        this.handler = handler;
        this.onResult = onResult;
    }

    /**
     * Story media form, kind 0: subject is the file url, extra the cached media, options the
     * composition, and handler a one-argument callback.
     */
    public DeferredComposable(String subject, StoryCachedMedia extra, boolean enabled, boolean expanded, StoryMediaComposition options, Function1 onResult, Function1 handler, Function0 onConfirm, Function0 onDismiss, int flags) {
        this.kind = 0;
        this.subject = subject;
        this.extra = extra;
        this.enabled = enabled;
        this.expanded = expanded;
        this.options = options;
        this.onResult = onResult;
        this.handler = handler;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        // The default branch serves kind 2, the only other value any constructor sets.
        switch(this.kind) {
            case 0: {
                String fileUrl = (String)this.subject;
                StoryCachedMedia cachedMedia = (StoryCachedMedia)this.extra;
                StoryMediaComposition composition = (StoryMediaComposition)this.options;
                Function1 callback = (Function1)this.handler;
                int changed = ComposeUtils.updateChangedFlags(1);
                // The flags and callbacks go straight through in the screen's own parameter order,
                // which differs from the order of the fields.
                StoriesScreenKt.storyMedia(fileUrl, cachedMedia, this.enabled, this.expanded, composition, this.onResult, callback, this.onConfirm, this.onDismiss, ((Composer)object), changed);
                return Unit.INSTANCE;
            }
            case 1: {
                InvestWithdrawalRequestRow request = (InvestWithdrawalRequestRow)this.subject;
                LayoutScope layoutScope = (LayoutScope)this.extra;
                Function0 onOptions = (Function0)this.options;
                Function0 onHandle = (Function0)this.handler;
                int changed = ComposeUtils.updateChangedFlags(24961);
                AppActions.withdrawalRequestRow(request, this.enabled, layoutScope, this.expanded, this.onConfirm, this.onDismiss, onOptions, onHandle, this.onResult, ((Composer)object), changed);
                return Unit.INSTANCE;
            }
            default: {
                Uri uri = (Uri)this.subject;
                Function0 onExtra = (Function0)this.extra;
                Function0 onOptions = (Function0)this.options;
                Function2 callback = (Function2)this.handler;
                int changed = ComposeUtils.updateChangedFlags(49);
                CropEditorKt.CropEditor(uri, this.enabled, this.expanded, this.onConfirm, this.onDismiss, onExtra, onOptions, callback, this.onResult, ((Composer)object), changed);
                return Unit.INSTANCE;
            }
        }
    }
}
