// Stand-in: foundation's ProcessTextApi23Impl under the minified name e2.b_2; b is its onClickProcessTextItem
// (context, the PROCESS_TEXT activity, read-only, text, selection), taking the selection as a boxed w4.o0_2
// and handing on to the real one (Java: the real object is file-private to Kotlin callers).
package e2;

import android.content.Context;
import android.content.pm.ResolveInfo;
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class b_2 {
    private b_2() {}

    public static final Function5<Context, ResolveInfo, Boolean, CharSequence, w4.o0_2, Unit> b =
        (context, info, readOnly, text, selection) -> {
            @SuppressWarnings("rawtypes") Function5 onClick = ProcessTextApi23Impl.INSTANCE.getOnClickProcessTextItem();
            onClick.invoke(context, info, readOnly, text, selection.getBoxed());
            return Unit.INSTANCE;
        };
}
