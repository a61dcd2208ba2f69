/*
 * Turns a w_2 attribute color into a color through ColorUtils.toColor, but returns Boolean.FALSE
 * instead when its packed value equals 16.
 */
package app.chat.state;

import kotlin.jvm.functions.Function2;

import s3.ColorUtils;

public final class ActionLambda implements Function2{

    public static final ActionLambda INSTANCE = new ActionLambda();
    @Override
    public Object invoke(Object scope, Object attrColor) {

        long colorValue = ((s3.w_2)attrColor).a;
            if (colorValue == 16L)
                return Boolean.FALSE;
        return ColorUtils.toColor(colorValue);
    }
}
