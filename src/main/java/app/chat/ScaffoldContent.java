/*
 * Composable content that builds the chat banner. It reads the expanded and secondary flags and
 * remembers four callbacks: expanded change, menu, the main launch action and dialog. Each
 * callback is recreated only when a state or value it captures changes. All of them are passed
 * with the layout scope to ChatBanner, and when the composer allows it the whole body is skipped.
 */
package app.chat;

import android.content.Context;

import hh.LayoutScope;
import app.call.StateUpdater;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.Composers;
import x2.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScaffoldContent implements Function2 {
    public final boolean enabled;
    public final MutableState expandedState;
    public final MutableState menuState;
    public final ChatPeerProfile profile;
    public final MutableState loadingState;
    public final CoroutineScope scope;
    public final Context context;
    public final String label;
    public final String detail;
    public final MutableState dialogState;
    public final LayoutScope layoutScope;
    public final MutableState secondaryState;

    public ScaffoldContent(boolean enabled, MutableState expandedState, MutableState menuState, ChatPeerProfile profile,
            MutableState loadingState, CoroutineScope scope, Context context, String label, String detail,
            MutableState dialogState, LayoutScope layoutScope, MutableState secondaryState) {
        this.enabled = enabled;
        this.expandedState = expandedState;
        this.menuState = menuState;
        this.profile = profile;
        this.loadingState = loadingState;
        this.scope = scope;
        this.context = context;
        this.label = label;
        this.detail = detail;
        this.dialogState = dialogState;
        this.layoutScope = layoutScope;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // The body runs unless the low two bits of changed equal 2, as with changed = 2 or 6; in
        // that case skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            MutableState expandedState = this.expandedState;
            // Both casts assume the state holds a non-null Boolean; a null value would throw
            // NullPointerException on unboxing.
            boolean expanded = (Boolean) expandedState.getValue();
            boolean secondary = (Boolean) secondaryState.getValue();
            boolean expandedChanged = composer.changed(expandedState);
            // Each remember block reads the composer's next stored slot, so the four blocks must
            // stay in this order for each stored callback to line up with its use.
            Object rememberedExpand = composer.rememberedValue();
            ComposerEmpty empty = Composers.Empty;
            if (expandedChanged || rememberedExpand == empty) {
                rememberedExpand = new StateUpdater(expandedState, 19);
                composer.updateRememberedValue(rememberedExpand);
            }
            Function1 onExpandedChange = (Function1) rememberedExpand;
            MutableState menuState = this.menuState;
            boolean menuChanged = composer.changed(menuState);
            Object rememberedMenu = composer.rememberedValue();
            if (menuChanged || rememberedMenu == empty) {
                rememberedMenu = new StateAction(menuState, 0);
                composer.updateRememberedValue(rememberedMenu);
            }
            Function0 onMenu = (Function0) rememberedMenu;
            boolean enabled = this.enabled;
            // The launch action captures seven values. Their change flags are chained with
            // non-short-circuit |, so all seven checks always run, and any single change, such as
            // a new label, rebuilds the LaunchAction2.
            boolean enabledChanged = composer.changedBoolean(enabled);
            ChatPeerProfile profile = this.profile;
            boolean profileChanged = enabledChanged | composer.changed(profile);
            MutableState loadingState = this.loadingState;
            boolean loadingChanged = profileChanged | composer.changed(loadingState);
            CoroutineScope scope = this.scope;
            boolean scopeChanged = loadingChanged | composer.changedInstance(scope);
            Context context = this.context;
            boolean contextChanged = scopeChanged | composer.changedInstance(context);
            String label = this.label;
            boolean labelChanged = contextChanged | composer.changed(label);
            String detail = this.detail;
            boolean detailChanged = labelChanged | composer.changed(detail);
            Object rememberedAction = composer.rememberedValue();
            if (detailChanged || rememberedAction == empty) {
                // Variant 0 of LaunchAction2 captures enabled and profile by value, which is why a
                // change in either one needs a new callback rather than reusing the stored one.
                rememberedAction = new LaunchAction2(enabled, profile, scope, loadingState, context, label, detail, 0);
                composer.updateRememberedValue(rememberedAction);
            }
            Function0 onAction = (Function0) rememberedAction;
            MutableState dialogState = this.dialogState;
            boolean dialogChanged = composer.changed(dialogState);
            Object rememberedDialog = composer.rememberedValue();
            // The dialog callback follows the same rule as the menu one: it is rebuilt only when
            // dialogState changes identity or on the first pass.
            if (dialogChanged || rememberedDialog == empty) {
                rememberedDialog = new StateAction(dialogState, 1);
                composer.updateRememberedValue(rememberedDialog);
            }
            ChatMessageUtils.ChatBanner(expanded, enabled, secondary, onExpandedChange, onMenu, onAction,
                    (Function0) rememberedDialog, this.layoutScope, composer, 12582912);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
