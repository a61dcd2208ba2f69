/*
 * A two-argument composable content callback that draws one line of text, chosen by kind. Kind 0
 * draws a "Hide My Stories From" label followed by the viewer's display name. Any other kind draws
 * a chat thread's last message. Each branch renders only when composer.shouldSkip returns true for
 * the changed bits; otherwise it skips the current group.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.chat.ChatThread;
import app.state2.Composer;
import text.Strings;
import ui.graphics.Color2;
import ui.material.TextComponents;

public final class ChatPreviewText implements Function2 {
    public final int kind;
    public final Object source;

    public ChatPreviewText(Object item, int kind) {
        this.kind = kind;
        this.source = item;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer)object;
                int bits = ((Number)object2).intValue();
                // The second argument is true unless the low two bits equal exactly 2: bits 3
                // gives true, bits 2 gives false, and bits 6 (low bits 2) also gives false.
                if(composer.shouldSkip(bits & 1, (bits & 3) != 2)) {
                    TextComponents.Text(Strings.concat("Hide My Stories From ", ContactNames.displayName((ChannelStoryView)this.source)), null, Color2.textColor, 0L, null, null,
                            null, 0L, null, 0L, 2, false, 2, 0, null, composer, 384, 3120, 120826);
                }
                else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)object;
                int bits = ((Number)object2).intValue();
                // The source must be a ChatThread for any kind other than 0, because it is cast
                // without a check.
                String preview = ((ChatThread)this.source).lastMessage;
                if(composer.shouldSkip(bits & 1, (bits & 3) != 2)) {
                    // A blank preview, whether empty or whitespace only such as "   ", is shown as
                    // "No messages yet"; any other text is shown as it is.
                    TextComponents.Text(StringsKt.isBlank(preview) ? "No messages yet" : preview, null, 0L, 0L, null, null, null, 0L,
                            null, 0L, 2, false, 1, 0, null, composer, 0, 3120, 120830);
                }
                else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
