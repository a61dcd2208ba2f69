/*
 * Reads a channel draft from SettingsStore for the stored context, channel id and draft key, and
 * wraps it in a new mutable state. Each invoke reads the store again and returns a fresh state
 * object, and kind does not change the result because both branches make the same call.
 */
package app.chat;

import android.content.Context;

import app.emoji.SettingsStore;
import app.state2.ComposeUtils;

import kotlin.jvm.functions.Function0;

public final class ProviderLoader implements Function0 {

    public final int kind;
    public final Context context;
    public final String channelId;
    public final String draftKey;

    public ProviderLoader(Context context, String channelId, String draftKey, int kind) {
        this.kind = kind;
        this.context = context;
        this.channelId = channelId;
        this.draftKey = draftKey;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return ComposeUtils.mutableStateOf(SettingsStore.INSTANCE.getChannelDraft(context, channelId, draftKey));
            }
            default -> {
                return ComposeUtils.mutableStateOf(SettingsStore.INSTANCE.getChannelDraft(context, channelId, draftKey));
            }
        }
    }
}
