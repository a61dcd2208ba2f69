/*
 * Renders a post's avatar area inside a box padded by 8. invoke opens the box node, reads the
 * author photo URL and the link preview URL from the post, and calls ChannelFileUtils.AvatarStack.
 * That call receives whether a non-blank link exists, the style, the text and a click callback.
 * The callback is a CallbackInvoker around onClick and the post, read back with Q and rebuilt only
 * when the post or onClick check reports a change or Q returns x2.o_2.a. Both switch branches do
 * the same work and differ only in the number given to CallbackInvoker.
 */
package app.download;

import app.emoji.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class FeedItemSection implements Function2 {
    /**
     * 0 selects the branch that builds CallbackInvoker with 6; any other value selects the branch
     * that uses 5.
     */
    public final int kind;
    public final Post model;
    public final s3.w_2 style;
    public final String text;
    public final Function1 onClick;

    public FeedItemSection(Post model, s3.w_2 style, String text, Function1 onClick, int kind) {
        this.kind = kind;
        this.model = model;
        this.style = style;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                x2.s_2 composer = (x2.s_2) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                // When this test fails, nothing is built and only W is called. The test gets bit 0
                // and whether the low two bits are not 2, so changedFlags 2 makes the second part
                // false and 3 makes it true.
                if (composer.T(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Applies 8-unit padding to l3.o_2.a, with the box measured against l3.c_2.a.
                    l3.r_2 paddedModifier = t1.d_2.x(l3.o_2.a, 8);
                    androidx.compose.ui.layout.MeasurePolicy boxMeasure = t1.p_2.d(l3.c_2.a, false);
                    int hash = Long.hashCode(composer.T);
                    x2.s1_2 local = composer.m();
                    l3.r_2 chained = l3.a_2.c(paddedModifier, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // Opens the box: g0, then l(nodeFactory) when S is true or q0 otherwise. This
                    // pairs with the q(true) after AvatarStack.
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(boxMeasure, l4.i_2.f, composer);
                    x2.j_2.B(local, l4.i_2.e, composer);
                    x2.j_2.m(composer, Integer.valueOf(hash), l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(chained, l4.i_2.d, composer);
                    // The author's photo is forwarded as read, null included; the link is the preview's address.
                    Post post = this.model;
                    String avatarUrl = post.getAuthorPhotoUrl();
                    // A missing linkPreview and a null url both give null.
                    String linkUrl = post.linkPreview == null ? null : post.linkPreview.url;
                    // noLink is true for null, empty or whitespace-only text such as " ", and
                    // AvatarStack receives its negation.
                    boolean noLink = linkUrl == null || StringsKt.isBlank(linkUrl);
                    // Both checks always run, because | does not short-circuit.
                    boolean changed = composer.g(post) | composer.g(this.onClick);
                    Object onClickAction = composer.Q();
                    if (changed || onClickAction == x2.o_2.a) {
                        onClickAction = new CallbackInvoker(this.onClick, post, 6);
                        composer.n0(onClickAction);
                    }
                    ChannelFileUtils.AvatarStack(avatarUrl, !noLink, this.style, this.text, (Function0) onClickAction, composer, 0);
                    // Closes the box opened above.
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            default:
                x2.s_2 composer2 = (x2.s_2) composerArg;
                int changedFlags2 = ((Integer) changedArg).intValue();
                if (composer2.T(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    l3.r_2 paddedModifier2 = t1.d_2.x(l3.o_2.a, 8);
                    androidx.compose.ui.layout.MeasurePolicy boxMeasure2 = t1.p_2.d(l3.c_2.a, false);
                    int hash2 = Long.hashCode(composer2.T);
                    x2.s1_2 local2 = composer2.m();
                    l3.r_2 chained2 = l3.a_2.c(paddedModifier2, composer2);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory2 = l4.i_2.b;
                    composer2.g0();
                    if (composer2.S) {
                        composer2.l(nodeFactory2);
                    } else {
                        composer2.q0();
                    }
                    x2.j_2.B(boxMeasure2, l4.i_2.f, composer2);
                    x2.j_2.B(local2, l4.i_2.e, composer2);
                    x2.j_2.m(composer2, Integer.valueOf(hash2), l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer2);
                    x2.j_2.B(chained2, l4.i_2.d, composer2);
                    Post post2 = this.model;
                    String avatarUrl2 = post2.getAuthorPhotoUrl();
                    String linkUrl2 = post2.linkPreview == null ? null : post2.linkPreview.url;
                    // The same test as noLink in the other branch, written positively: a url of
                    // "a" gives true and " " gives false.
                    boolean hasLink = linkUrl2 != null && !StringsKt.isBlank(linkUrl2);
                    boolean changed2 = composer2.g(post2) | composer2.g(this.onClick);
                    Object onClickAction2 = composer2.Q();
                    if (changed2 || onClickAction2 == x2.o_2.a) {
                        // The only difference from the kind 0 branch is this 5 instead of 6.
                        onClickAction2 = new CallbackInvoker(this.onClick, post2, 5);
                        composer2.n0(onClickAction2);
                    }
                    ChannelFileUtils.AvatarStack(avatarUrl2, hasLink, this.style, this.text, (Function0) onClickAction2, composer2, 0);
                    composer2.q(true);
                } else {
                    composer2.W();
                }
                return Unit.INSTANCE;
        }
    }
}
