/*
 * Renders doodle toolbar settings in one of two ways, fixed by the constructor that built the
 * instance. Mode 0 draws an animated transition keyed on isChecked, with an AnimatedTabContent as
 * its content. Mode 1 forwards every field to DoodleOverlayKt.DoodleToolbarPanel. Both
 * constructors fill the same fields but take their arguments in different orders, so each call
 * site must match the constructor it uses.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsToggleContent implements Function2 {
    public final int mode;
    public final int titleRes;
    public final boolean isChecked;
    public final ToolbarSettings settings;
    public final TextVariant actions;
    public final FontVariant style;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onReset;
    public final Function1 onSelect;
    public final Function0 onLongClick;

    /**
     * Sets mode 0; unlike the other constructor, it has no trailing flags parameter.
     */
    public SettingsToggleContent(boolean isChecked, int titleRes, Function1 onChange, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, ToolbarSettings settings, boolean isEnabled, Function0 onReset, TextVariant actions, Function0 onLongClick, boolean isVisible, FontVariant style, Function1 onSelect) {
        this.mode = 0;
        this.isChecked = isChecked;
        this.titleRes = titleRes;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.settings = settings;
        this.isEnabled = isEnabled;
        this.onReset = onReset;
        this.actions = actions;
        this.onLongClick = onLongClick;
        this.isVisible = isVisible;
        this.style = style;
        this.onSelect = onSelect;
    }

    /**
     * Sets mode 1, which invoke renders directly as the toolbar panel.
     */
    public SettingsToggleContent(int titleRes, boolean isChecked, ToolbarSettings settings, TextVariant actions, FontVariant style, boolean isEnabled, boolean isVisible, Function0 onDismiss, Function1 onChange, Function0 onConfirm, Function0 onCancel, Function0 onReset, Function1 onSelect, Function0 onLongClick, int flags) {
        this.mode = 1;
        this.titleRes = titleRes;
        this.isChecked = isChecked;
        this.settings = settings;
        this.actions = actions;
        this.style = style;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onReset = onReset;
        this.onSelect = onSelect;
        this.onLongClick = onLongClick;
    }

    /**
     * changed is not read here; the panel gets flags from x2.j_2.G(1) on every call, and this path
     * makes no skip check with composer.T.
     */
    private Object invokePanel(x2.s_2 composer, int changed) {
        int changedFlags = x2.j_2.G(1);
        DoodleOverlayKt.DoodleToolbarPanel(this.titleRes, this.isChecked, this.settings, this.actions, this.style, this.isEnabled, this.isVisible, this.onDismiss, this.onChange, this.onConfirm, this.onCancel, this.onReset, this.onSelect, this.onLongClick, composer, changedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Mode 1 goes to invokePanel before the changed-flag check below, so only mode 0 can
        // return early through W.
        if (this.mode != 0) return this.invokePanel((x2.s_2) composerObject, (Integer) changedObject);
        x2.s_2 composer = (x2.s_2) composerObject;
        int changed = (Integer) changedObject;
        if (!composer.T(changed & 1, (changed & 3) != 2)) {
            composer.W();
            return Unit.INSTANCE;
        }
        Boolean checked = this.isChecked;
        Object remembered = composer.Q();
        // The transition spec is created once, while the slot holds the x2.o_2.a sentinel, and is
        // reused on later invocations.
        if (remembered == x2.o_2.a) {
            remembered = new ValueConverterRegistry(2);
            composer.n0(remembered);
        }
        Function1 transitionSpec = (Function1) remembered;
        String label = "telegramTextColorMorph";
        // AnimatedTabContent is built without isChecked. In this branch isChecked is used only as
        // the checked value given to k1.j_2.a.
        AnimatedTabContent content = new AnimatedTabContent(this.titleRes, this.onChange, this.onDismiss, this.onConfirm, this.onCancel, this.settings, this.isEnabled, this.onReset, this.actions, this.onLongClick, this.isVisible, this.style, this.onSelect);
        // The content is wrapped by f3.t_2.d under the fixed key 1734544167 and passed to k1.j_2.a
        // with the transition spec and the label string.
        k1.j_2.a(checked, null, transitionSpec, null, label, null, f3.t_2.d(1734544167, content, composer), composer, 1597824, 42);
        return Unit.INSTANCE;
    }
}
