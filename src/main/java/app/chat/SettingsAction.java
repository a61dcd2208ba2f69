/*
 * Replays a ChatMessageUtils.settingsRow call with the stored text, flags, message state, click
 * handler and content when given a composer, and returns Unit.
 */
package app.chat;

import app.composable.ComposableLambda;
import app.state2.ComposeUtils;
import app.state2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsAction implements Function2 {

    public final String text;
    public final boolean secure;
    public final boolean enabled;
    public final boolean visible;
    public final MessageState state;
    public final Function0 onClick;
    public final ComposableLambda content;

    public SettingsAction(String text, boolean secure, boolean enabled, boolean visible, MessageState state, Function0 onClick, ComposableLambda content, int changed) {
        this.text = text;
        this.secure = secure;
        this.enabled = enabled;
        this.visible = visible;
        this.state = state;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags word comes from a fixed constant run through updateChangedFlags, so the result
        // does not depend on invoke's second argument.
        int updatedFlags = ComposeUtils.updateChangedFlags(1572865);
        // content is passed through as the same ComposableLambda object, and onClick is forwarded
        // unwrapped.
        ChatMessageUtils.settingsRow(text, secure, enabled, visible, state, onClick, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
