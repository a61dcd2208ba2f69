/*
 * Composable content that draws a swatch surface from three packed colors and passes them to
 * SwatchSurface.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorContent implements Function2 {
    public final long colorA;
    public final long colorB;
    public final long colorC;

    public ColorContent(long colorA, long colorB, long colorC, int flags) {
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The incoming changedObject is not read; the mask handed on comes from resolveId(1), so
        // the caller's change bits never reach SwatchSurface.
        Composer composer = (Composer) composerObject;
        int changed = ComposeUtils.resolveId(1);
        ChannelScreenKt.SwatchSurface(colorA, colorB, this.colorC, composer, changed);
        return Unit.INSTANCE;
    }
}
