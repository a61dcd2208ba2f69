/*
 * Collects a chat info sheet's inputs and calls ChatMessageUtils.ChatInfoSheet with them. The
 * checked, busy and error states are read as booleans. Five callbacks are built and remembered so
 * they survive recomposition. Four of them each wrap one MutableState and are rebuilt only when
 * that state object changes. The fifth, a DeferredCallback, captures the enabled flag, profile,
 * heading, coroutine scope, context, subtitle and hint, and is rebuilt when any of them changes.
 */
package app.chat;

import android.content.Context;

import app.call.StateUpdater;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import app.state2.Composer;
import androidx.compose.runtime.MutableState;
import hh.LayoutScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ToolbarContent2 implements Function2 {
    public final MutableState busyState;
    public final MutableState activeState;
    public final MutableState selectedState;
    public final boolean enabled;
    public final MutableState checkedState;
    public final MutableState queryState;
    public final MutableState errorState;
    public final LayoutScope navigator;
    public final String subtitle;
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final ChatPeerProfile viewModel;
    public final String heading;
    public final String hint;

    public ToolbarContent2(boolean enabled, LayoutScope navigator, MutableState checkedState, MutableState selectedState, ChatPeerProfile viewModel, String heading, CoroutineScope coroutineScope, Context context, String subtitle, String hint, MutableState queryState, MutableState activeState, MutableState busyState, MutableState errorState) {
        this.enabled = enabled;
        this.navigator = navigator;
        this.checkedState = checkedState;
        this.selectedState = selectedState;
        this.viewModel = viewModel;
        this.heading = heading;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.subtitle = subtitle;
        this.hint = hint;
        this.queryState = queryState;
        this.activeState = activeState;
        this.busyState = busyState;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            MutableState checked = this.checkedState;
            // Reading these state values during composition makes this lambda recompose when they
            // change.
            boolean isChecked = ((Boolean) checked.getValue()).booleanValue();
            boolean isBusy = ((Boolean) this.busyState.getValue()).booleanValue();
            boolean hasError = ((Boolean) this.errorState.getValue()).booleanValue();
            boolean checkedChanged = composer.changed(checked);
            Object rememberedToggle = composer.rememberedValue();
            ComposerEmpty composerEmpty = ComposerEmpty2.EMPTY;
            // The callback is rebuilt on first use or when changed() reports a different state
            // object than on the last pass; a new value inside the same state keeps the callback.
            if (checkedChanged || rememberedToggle == composerEmpty) {
                rememberedToggle = new StateUpdater(checked, 20);
                composer.updateRememberedValue(rememberedToggle);
            }
            Function1 onCheckedChange = (Function1) rememberedToggle;
            MutableState selected = this.selectedState;
            boolean selectedChanged = composer.changed(selected);
            Object rememberedSelect = composer.rememberedValue();
            if (selectedChanged || rememberedSelect == composerEmpty) {
                rememberedSelect = new StateResetLambda2(selected, 2);
                composer.updateRememberedValue(rememberedSelect);
            }
            Function0 onSelect = (Function0) rememberedSelect;
            boolean enabled = this.enabled;
            boolean enabledChanged = composer.changedBoolean(enabled);
            ChatPeerProfile chatPeerProfile = this.viewModel;
            // The checks are chained with | rather than ||, so every changed or changedInstance
            // call runs on each pass. Each call compares against its own stored slot, and skipping
            // some would leave later checks reading the wrong slot.
            boolean profileChanged = enabledChanged | composer.changed(chatPeerProfile);
            String heading = this.heading;
            boolean headingChanged = profileChanged | composer.changed(heading);
            CoroutineScope coroutineScope = this.coroutineScope;
            // The scope and context are compared by instance, while the flag, profile and strings
            // go through changed.
            boolean scopeChanged = headingChanged | composer.changedInstance(coroutineScope);
            Context context = this.context;
            boolean contextChanged = scopeChanged | composer.changedInstance(context);
            String subtitle = this.subtitle;
            boolean subtitleChanged = contextChanged | composer.changed(subtitle);
            String hint = this.hint;
            boolean anyChanged = subtitleChanged | composer.changed(hint);
            Object rememberedCallback = composer.rememberedValue();
            // Example: if only hint differs from the previous pass, anyChanged becomes true and a
            // new DeferredCallback replaces the stored one, while the four state callbacks keep
            // their instances.
            if (anyChanged || rememberedCallback == composerEmpty) {
                rememberedCallback = new DeferredCallback(enabled, chatPeerProfile, coroutineScope, heading, context, subtitle, hint, 1);
                composer.updateRememberedValue(rememberedCallback);
            }
            Function0 deferredCallback = (Function0) rememberedCallback;
            MutableState query = this.queryState;
            boolean queryChanged = composer.changed(query);
            Object rememberedQueryReset = composer.rememberedValue();
            if (queryChanged || rememberedQueryReset == composerEmpty) {
                rememberedQueryReset = new StateResetLambda2(query, 3);
                composer.updateRememberedValue(rememberedQueryReset);
            }
            Function0 onQueryReset = (Function0) rememberedQueryReset;
            MutableState active = this.activeState;
            boolean activeChanged = composer.changed(active);
            Object rememberedActiveReset = composer.rememberedValue();
            if (activeChanged || rememberedActiveReset == composerEmpty) {
                rememberedActiveReset = new StateResetLambda2(active, 4);
                composer.updateRememberedValue(rememberedActiveReset);
            }
            // isChecked, isBusy, hasError and enabled go in as plain values, while selected, query
            // and active reach the sheet only through their callbacks.
            ChatMessageUtils.ChatInfoSheet(isChecked, isBusy, enabled, hasError, this.navigator, onCheckedChange, onSelect, deferredCallback, onQueryReset, (Function0) rememberedActiveReset, composer, 24576);
        } else {
            // Skipped passes leave every remembered callback as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
