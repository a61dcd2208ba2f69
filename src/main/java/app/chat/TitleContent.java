/*
 * Composable content that shows an icon with text and a click callback. Kind chooses between a
 * description text (kind 0) and an image title (any other kind). Both are given the same tint,
 * text, callback and icon, with a change mask from resolveId(49) rather than from changedObject.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2 {
    public final int kind;
    public final ImageVector icon;
    public final String text;
    public final long tint;
    public final Function0 onClick;

    public TitleContent(ImageVector icon, String text, long tint, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.text = text;
        this.tint = tint;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only kind 0 selects DescriptionText; 1, 2 or any other value fall through to ImageTitle.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ChatMessageUtils.DescriptionText(ComposeUtils.resolveId(49), tint, this.text, onClick, composer,
                            icon);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ImageUtils2.ImageTitle(ComposeUtils.resolveId(49), tint, this.text, onClick, composer, icon);
                    return Unit.INSTANCE;
                }
        }
    }
}
