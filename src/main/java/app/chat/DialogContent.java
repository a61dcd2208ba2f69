/*
 * Holds the arguments of one of two dialog sections and replays them when invoked with a composer.
 * Kind 0, from the all-String constructor, calls AnimatedMessageKt.ContactDetailsSection with six
 * strings, two flags, three callbacks and a content function. Kind 1, from the Set constructor,
 * calls ImageUtils2.SelectionSection with a set, two flags and a mix of Function1 and Function0
 * callbacks. Each kind reuses the generic Object and Function fields for different types, and
 * invoke casts them back according to kind.
 */
package app.chat;

import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {
    public final int kind;
    public final String title;
    /**
     * For kind 0 these five fields hold Strings. For kind 1, value holds the Set, hint and label
     * hold Function1 callbacks, and placeholder and suffix hold Function0 callbacks.
     */
    public final Object value;
    public final Object hint;
    public final Object label;
    public final Object placeholder;
    public final Object suffix;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * Holds a Function2 for kind 0 and a Function0 for kind 1; invoke casts it to the matching
     * type.
     */
    public final Function content;

    public DialogContent(String str, String str2, String str3, String str4, String str5, String str6, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function2 function2, int i) {
        this.kind = 0;
        this.title = str;
        this.value = str2;
        this.hint = str3;
        this.label = str4;
        this.placeholder = str5;
        this.suffix = str6;
        this.enabled = z;
        this.readOnly = z2;
        this.onClick = function0;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.value;
                String str2 = (String) this.hint;
                String str3 = (String) this.label;
                String str4 = (String) this.placeholder;
                String str5 = (String) this.suffix;
                AnimatedMessageKt.ContactDetailsSection(this.title, str, str2, str3, str4, str5, this.enabled, this.readOnly, this.onClick, this.onDismiss, this.onConfirm, (Function2) this.content, (x2.s_2) obj, x2.j_2.G(1));
                return Unit.INSTANCE;
            default:
                Set set = (Set) this.value;
                Function1 function1 = (Function1) this.hint;
                Function1 function12 = (Function1) this.label;
                Function0 function0 = (Function0) this.placeholder;
                Function0 function02 = (Function0) this.suffix;
                Function0 function03 = (Function0) this.content;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // The argument order here differs from the field order: onClick sits between the
                // two Function1 callbacks, and the three extra Function0 values come after
                // onDismiss and onConfirm. Any reordering must keep this call matched to the
                // constructor.
                ImageUtils2.SelectionSection(this.title, set, this.enabled, this.readOnly, function1, this.onClick, function12, this.onDismiss, this.onConfirm, function0, function02, function03, composer, x2.j_2.G(24577));
                return Unit.INSTANCE;
        }
    }

    public DialogContent(String str, Set set, boolean z, boolean z2, Function1 function1, Function0 function0, Function1 function12, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, int i) {
        this.kind = 1;
        this.title = str;
        this.value = set;
        this.enabled = z;
        this.readOnly = z2;
        this.hint = function1;
        this.onClick = function0;
        this.label = function12;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.placeholder = function04;
        this.suffix = function05;
        this.content = function06;
    }
}
