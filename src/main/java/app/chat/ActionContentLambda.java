/*
 * Holds the values for one ActionContent call and replays them as a two-argument function. Invoke
 * takes an x2.s_2 and an Integer. It passes the eight captured values, that x2.s_2 and a flags
 * value built from the constant 1 to PaymentUtils.ActionContent, then returns Unit.
 */
package app.chat;

import java.util.List;

import app.state2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
    public final boolean $activeFilter;
    public final String $actionsJson;
    public final List $attachmentType;
    public final Function0 $compositionLocalMap;
    public final Function1 $marker;
    public final Function1 $playbackState;
    public final Function1 $resource;
    public final PipInstrument $scoreMute;
    public final Function1 $shape;

    public ActionContentLambda(String str, Function1 function1, PipInstrument assetInfo, List list, boolean z, Function1 function12, Function0 function0, Function1 function13, int i) {
        this.$actionsJson = str;
        this.$shape = function1;
        this.$scoreMute = assetInfo;
        this.$attachmentType = list;
        this.$activeFilter = z;
        this.$resource = function12;
        this.$compositionLocalMap = function0;
        this.$playbackState = function13;
        this.$marker = null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).getClass();
        // The Integer is only null-checked by the getClass call above, which throws
        // NullPointerException on null. Its value is not used, and the flags come from the
        // constant 1, so every invocation passes the same flags.
        int changed = ComposeUtils.updateChangedFlags(1);
        PaymentUtils.ActionContent(this.$actionsJson, this.$shape, this.$scoreMute, this.$attachmentType, this.$activeFilter, this.$resource, this.$compositionLocalMap, this.$playbackState, composer, changed);
        return Unit.INSTANCE;
    }
}
