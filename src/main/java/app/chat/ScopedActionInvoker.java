/*
 * Renders a link preview for a LinkPreview owner with a dismiss and a confirm callback, chosen by
 * kind. Kinds 0 and 1 call ChatMessageUtils.LinkPreviewCard, kind 2 calls
 * ListDefaults.LinkPreviewPanel, and any other kind calls ChannelFileUtils.LinkPreviewCard. Every
 * branch passes x2.j_2.G(1) first and the composer last.
 */
package app.chat;

import app.download.ChannelFileUtils;
import app.emoji.LinkPreview;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScopedActionInvoker implements Function2 {
    public final LinkPreview owner;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    public final int kind;

    /**
     * This constructor always builds kind 2, whatever its last argument; another kind needs the
     * five-argument constructor.
     */
    public ScopedActionInvoker(LinkPreview owner, Function0 onDismiss, Function1 onConfirm, int i) {
        this.kind = 2;
        this.owner = owner;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                x2.s_2 composer2 = (x2.s_2) composer;
                ((Integer) changed).getClass();
                ChatMessageUtils.LinkPreviewCard(x2.j_2.G(1), onDismiss, onConfirm, owner, composer2);
                return Unit.INSTANCE;
            case 1:
                x2.s_2 composer3 = (x2.s_2) composer;
                ((Integer) changed).getClass();
                ChatMessageUtils.LinkPreviewCard(x2.j_2.G(1), onDismiss, onConfirm, owner, composer3);
                return Unit.INSTANCE;
            case 2:
                x2.s_2 composer4 = (x2.s_2) composer;
                ((Integer) changed).getClass();
                ListDefaults.LinkPreviewPanel(x2.j_2.G(1), onDismiss, onConfirm, owner, composer4);
                return Unit.INSTANCE;
            default:
                x2.s_2 composer5 = (x2.s_2) composer;
                ((Integer) changed).getClass();
                ChannelFileUtils.LinkPreviewCard(x2.j_2.G(1), onDismiss, onConfirm, owner, composer5);
                return Unit.INSTANCE;
        }
    }

    /**
     * Here onConfirm comes before onDismiss, the reverse of the other constructor, so positional
     * arguments must follow this order.
     */
    public ScopedActionInvoker(LinkPreview owner, Function1 onConfirm, Function0 onDismiss, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }
}
