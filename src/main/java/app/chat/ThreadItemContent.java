/*
 * Builds one ChatComposables.ShareRow for the ContactInfo at the given index, passing the three
 * stored longs and three handlers. The first handler is a DeferredAction over textStyle, shape,
 * onClick and the contact. The other two are ConfigApplier objects with modes 0 and 1 over the
 * contact. Each handler is kept with composer.n0 and reused from composer.Q(). It is rebuilt only
 * when a dependency check reports a change or the slot holds x2.o_2.a.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ThreadItemContent implements Function4 {

    public final List items;
    public final long x;
    public final long y;
    public final long z;
    public final m4.t2_2 textStyle;
    public final q3.l shape;
    public final Function1 onClick;

    public ThreadItemContent(List items, long x, long y, long z, m4.t2_2 textStyle, q3.l shape, Function1 onClick) {
        this.items = items;
        this.x = x;
        this.y = y;
        this.z = z;
        this.textStyle = textStyle;
        this.shape = shape;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        v1.c_2 itemScope = (v1.c_2)object;
        int n = ((Number)object2).intValue();
        x2.s_2 composer = (x2.s_2)object3;
        int changed = ((Number)object4).intValue();
        int n2;
        // Missing bits under masks 6 and 0x30 are filled from the scope and the index. The second
        // check argument is false only when bits 1, 4 and 7 are the set bits under 0x93.
        if ((changed & 6) == 0) {
            n2 = (composer.g(itemScope) ? 4 : 2) | changed;
        } else {
            n2 = changed;
        }
        if ((changed & 0x30) == 0) {
            n2 |= composer.e(n) ? 32 : 16;
        }
        if (composer.T(n2 & 1, (n2 & 0x93) != 146)) {
            ContactInfo contact = (ContactInfo)items.get(n);
            composer.c0(-96053849);
            // shape is tested with composer.i, the other three inputs with composer.g. Any change
            // rebuilds the DeferredAction.
            boolean changedAny = composer.g(textStyle) | composer.i(shape) | composer.g(onClick) | composer.g(contact);
            Object cached = composer.Q();
            x2.f_2 empty = x2.o_2.a;
            if (changedAny || cached == empty) {
                cached = new DeferredAction(0, textStyle, shape, onClick, contact);
                composer.n0(cached);
            }
            Function0 function0 = (Function0)cached;
            // Both ConfigApplier handlers depend only on the contact, so a different contact at
            // this index rebuilds both.
            boolean contactChanged = composer.g(contact);
            Object cached2 = composer.Q();
            if (contactChanged || cached2 == empty) {
                cached2 = new ConfigApplier(contact, 0);
                composer.n0(cached2);
            }
            Function0 function02 = (Function0)cached2;
            boolean contactChanged2 = composer.g(contact);
            Object cached3 = composer.Q();
            if (contactChanged2 || cached3 == empty) {
                cached3 = new ConfigApplier(contact, 1);
                composer.n0(cached3);
            }
            Function0 function03 = (Function0)cached3;
            ChatComposables.ShareRow(contact, x, y, z, function0, function02, function03, composer, 0);
            composer.q(false);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
