/*
 * Composes the action list shown for a chat message, as a two-argument function taking the
 * composer and an int of change flags. Instances from the five-argument constructor (classId 0)
 * emit one layout node and place a Reply entry in it. Copy, Forward to Saved, Download and Open
 * file location entries follow, each only when its callback is non-null. Instances from the
 * six-argument constructor (classId 1) hand all five callbacks to
 * ChatMessageUtils.MessageOptionsRow instead. Each entry goes through
 * ChatMessageUtils.DescriptionText with a leading 48, a colour read from u2.c5_2.n(composer) and
 * its own icon.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageActionsMenu implements Function2 {
    /**
     * Selects the invoke branch: 0 runs the inline layout, and any other value, here 1 from the
     * second constructor, runs the default branch.
     */
    public final int classId;
    /**
     * Used for the Reply entry without a null check, while the other four callbacks may be null to
     * drop their entries.
     */
    public final Function0 $onReply;
    public final Function0 $onCopy;
    public final Function0 $onForward;
    public final Function0 $onDownload;
    public final Function0 $onOpenLocation;

    public MessageActionsMenu(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05) {
        this.classId = 0;
        this.$onReply = function0;
        this.$onCopy = function02;
        this.$onForward = function03;
        this.$onDownload = function04;
        this.$onOpenLocation = function05;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        x2.s_2 composer = (x2.s_2) obj;
        switch (classId) {
            case 0:
                {
                    int changed = (Integer) obj2;
                    // Bit 0 of changed is the first argument; the second is false only when the
                    // low two bits equal 2, e.g. changed = 2 gives false and changed = 3 gives
                    // true. When T returns false the branch calls W and emits nothing.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        l3.o_2 modifier = l3.o_2.a;
                        l3.r_2 columnModifier = t1.d_2.z(t1.d2_2.q(modifier, 190), 0.0f, 4, 1);
                        t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                        int columnHash = Long.hashCode(composer.T);
                        x2.s1_2 columnLocals = composer.m();
                        l3.r_2 columnMaterialized = l3.a_2.c(columnModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 nodeFactory = l4.i_2.b;
                        composer.g0();
                        // The node goes through l(nodeFactory) only when composer.S is true,
                        // otherwise through q0; the five x2.j_2 calls after it then run in a fixed
                        // order with the policy, locals, hash and modifier built above.
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(columnPolicy, l4.i_2.f, composer);
                        x2.j_2.B(columnLocals, l4.i_2.e, composer);
                        x2.j_2.m(composer, columnHash, l4.i_2.g);
                        x2.j_2.x(l4.i_2.h, composer);
                        x2.j_2.B(columnMaterialized, l4.i_2.d, composer);
                        androidx.compose.ui.graphics.vector.ImageVector replyIcon = r2.g_2.h();
                        ChatMessageUtils.DescriptionText(48, u2.c5_2.n(composer).q, "Reply", this.$onReply, composer, replyIcon);
                        if (this.$onCopy != null) {
                            // Each branch of every optional entry calls c0 exactly once, with
                            // 120879918 shared by all the null cases, so the q(false) after each
                            // if/else always follows one c0 call.
                            composer.c0(608816415);
                            // Copy, Download and Open file location each get this u2.c5_2.f call
                            // before their entry; Forward to Saved does not.
                            u2.c5_2.f(t1.d_2.B(modifier, 50, 0.0f, 0.0f, 0.0f, 14), 0.0f,
                                    s3.w_2.c(0.45f, u2.c5_2.n(composer).B), composer, 6, 2);
                            androidx.compose.ui.graphics.vector.ImageVector copyIcon = android.support.v4.media.session.c_2.t();
                            ChatMessageUtils.DescriptionText(48, u2.c5_2.n(composer).q, "Copy", this.$onCopy, composer, copyIcon);
                        } else {
                            composer.c0(120879918);
                        }
                        composer.q(false);
                        if (this.$onForward != null) {
                            composer.c0(609312539);
                            androidx.compose.ui.graphics.vector.ImageVector forwardIcon = d0.c_2.t();
                            ChatMessageUtils.DescriptionText(48, u2.c5_2.n(composer).q, "Forward to Saved", this.$onForward, composer, forwardIcon);
                        } else {
                            composer.c0(120879918);
                        }
                        composer.q(false);
                        if (this.$onDownload != null) {
                            composer.c0(609628026);
                            u2.c5_2.f(t1.d_2.B(modifier, 50, 0.0f, 0.0f, 0.0f, 14), 0.0f,
                                    s3.w_2.c(0.45f, u2.c5_2.n(composer).B), composer, 6, 2);
                            androidx.compose.ui.graphics.vector.ImageVector downloadIcon = a.b_2.C();
                            ChatMessageUtils.DescriptionText(48, u2.c5_2.n(composer).q, "Download", this.$onDownload, composer, downloadIcon);
                        } else {
                            composer.c0(120879918);
                        }
                        composer.q(false);
                        if (this.$onOpenLocation != null) {
                            composer.c0(610137542);
                            u2.c5_2.f(t1.d_2.B(modifier, 50, 0.0f, 0.0f, 0.0f, 14), 0.0f,
                                    s3.w_2.c(0.45f, u2.c5_2.n(composer).B), composer, 6, 2);
                            androidx.compose.ui.graphics.vector.ImageVector folderIcon = a.a_2.v();
                            ChatMessageUtils.DescriptionText(48, u2.c5_2.n(composer).q, "Open file location", this.$onOpenLocation, composer, folderIcon);
                        } else {
                            composer.c0(120879918);
                        }
                        composer.q(false);
                        // Runs once, after all four q(false) calls and after the g0 call made for
                        // the node.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Integer) obj2).getClass();
                    // obj2 must be a non-null Integer, since the cast and getClass call throw
                    // otherwise, though its value is unused; the flags passed on come from
                    // x2.j_2.G(1).
                    int updatedChanged = x2.j_2.G(1);
                    ChatMessageUtils.MessageOptionsRow(this.$onReply, this.$onCopy, this.$onForward, this.$onDownload, this.$onOpenLocation, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Gives the variant whose invoke delegates to MessageOptionsRow with the same five callbacks.
     */
    public MessageActionsMenu(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        // Always the recompose variant, whatever the passed value
        this.classId = 1;
        this.$onReply = function0;
        this.$onCopy = function02;
        this.$onForward = function03;
        this.$onDownload = function04;
        this.$onOpenLocation = function05;
    }
}
