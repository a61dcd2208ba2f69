/*
 * A composable content callback with three behaviours over one captured ImageRequest. Kinds 0 and
 * 1 draw the image at full size with a border size of 36, then a full-size box tinted with the
 * background colour at 0.25 alpha. Any other kind passes the request to
 * ChannelFileUtils.showFileIcon. The two-argument constructor always yields the file-icon path;
 * the three-argument one lets the caller choose the kind.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.download.ChannelFileUtils;
import app.state2.Composer;
import app.state2.ComposeUtils;
import imaging.request.ImageRequest;
import app.feed.AsyncImageKt;
import ui.background.BackgroundModifiers;
import ui.draw.BorderModifier;
import ui.graphics.Color2;
import ui.graphics.ColorUtils;
import ui.layout.BoxKt;
import ui.layout.FillModifier;
import ui.layout.SizeModifiers;
import app.compose.lambdas.ContentScale2;
import androidx.compose.ui.layout.ContentScale;
import ui.modifier.Modifier2;

public final class ComposableScene implements Function2 {
    public final int kind;
    public final ImageRequest player;

    /**
     * Sets kind 2, so invoke on this instance always takes the default file-icon branch.
     */
    public ComposableScene(ImageRequest player, int changed) {
        this.kind = 2;
        this.player = player;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                // The second argument is cast to Integer here, so callers must pass a boxed int
                // for kinds 0 and 1.
                int bits = (Integer) object2;
                if (composer.shouldSkip(bits & 1, (bits & 3) != 2)) {
                    FillModifier fill = SizeModifiers.fillMaxSize;
                    // The border size of 36 is applied on top of fillMaxSize, and that modifier is
                    // used only for the image; the tint box below uses the plain fill.
                    Modifier2 modifier = BorderModifier.withSize(fill, 36);
                    ContentScale scale = ContentScale2.DEFAULT;
                    AsyncImageKt.AsyncImage(this.player, null, modifier, scale, composer, 1573296);
                    // Emitted after AsyncImage, so within this content the translucent box is the
                    // later child and follows the image in composition order.
                    BoxKt.Box(BackgroundModifiers.background(fill, Color2.withAlpha(0.25F, Color2.background), ColorUtils.defaultColor), composer, 6);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                int bits = (Integer) object2;
                if (composer.shouldSkip(bits & 1, (bits & 3) != 2)) {
                    FillModifier fill = SizeModifiers.fillMaxSize;
                    Modifier2 modifier = BorderModifier.withSize(fill, 36);
                    ContentScale scale = ContentScale2.DEFAULT;
                    AsyncImageKt.AsyncImage(this.player, null, modifier, scale, composer, 1573296);
                    BoxKt.Box(BackgroundModifiers.background(fill, Color2.withAlpha(0.25F, Color2.background), ColorUtils.defaultColor), composer, 6);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                // This branch ignores both the second argument and the skip check and always calls
                // showFileIcon with changedBits(7).
                int changed = ComposeUtils.changedBits(7);
                ChannelFileUtils.showFileIcon(this.player, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Lets the caller choose the kind. The byte argument is never read; it only gives this
     * constructor a signature distinct from the two-argument one.
     */
    public ComposableScene(ImageRequest player, int kind, byte ignored) {
        this.kind = kind;
        this.player = player;
    }
}
