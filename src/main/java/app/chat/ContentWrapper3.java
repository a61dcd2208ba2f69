/*
 * On invoke, the stored modifier, the two booleans and the eight click callbacks are forwarded
 * with the given composer, and flags gets bit 0 set first.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that calls ChatMenus.optionsMenu again with the captured arguments.
public final class ContentWrapper3 implements Function2 {
    public final l3.r_2 modifier;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final Function0 onQuaternaryClick;
    /**
     * The fields list senary before quinary, but the constructor and the optionsMenu call both
     * take quinary first. Assignment goes by name, so the order of declarations has no effect.
     */
    public final Function0 onSenaryClick;
    public final Function0 onQuinaryClick;
    public final Function0 onSeptenaryClick;
    public final Function0 onOctonaryClick;
    public final int flags;

    /**
     * Each callback parameter is stored in the field of the same name.
     */
    public ContentWrapper3(l3.r_2 modifier, boolean enabled, boolean selected, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onQuaternaryClick, Function0 onQuinaryClick, Function0 onSenaryClick, Function0 onSeptenaryClick, Function0 onOctonaryClick, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onQuaternaryClick = onQuaternaryClick;
        this.onQuinaryClick = onQuinaryClick;
        this.onSenaryClick = onSenaryClick;
        this.onSeptenaryClick = onSeptenaryClick;
        this.onOctonaryClick = onOctonaryClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        x2.s_2 composer = (x2.s_2) composerObject;
        ((Integer) changedObject).intValue();
        // flags | 1 sets bit 0, so 4 becomes 5 and 5 stays 5.
        ChatMenus.optionsMenu(this.modifier, this.enabled, this.selected, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onQuaternaryClick, this.onQuinaryClick, this.onSenaryClick, this.onSeptenaryClick, this.onOctonaryClick, composer, x2.j_2.G(this.flags | 1));
        return Unit.INSTANCE;
    }
}
