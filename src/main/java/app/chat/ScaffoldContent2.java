/*
 * Builds list-item colors from the theme and remembers a click action tied to onClick and
 * viewModel. It then passes three content lambdas and a clickable full-width modifier to
 * u2.j2_2.a. The remembered action is rebuilt only when composer.g reports a change in either
 * input or the slot holds x2.o_2.a. The group is skipped with composer.W when composer.T says so.
 */
package app.chat;

import app.story.ChatPreviewText;
import app.story.DeferredAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Draws a full-width clickable list item for a chat: the title as headline,
// a preview as supporting content and a trailing slot, with colors taken
// from the current color scheme.
public final class ScaffoldContent2 implements Function2 {
    /**
     * An interaction source; it goes to n1.w_2.a together with the click action.
     */
    public final androidx.compose.foundation.interaction.MutableInteractionSource modifier;
    public final Function1 onClick;
    public final ChatThread viewModel;
    public final String title;

    public ScaffoldContent2(androidx.compose.foundation.interaction.MutableInteractionSource modifier, Function1 onClick, ChatThread viewModel, String title) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.viewModel = viewModel;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        x2.s_2 composer = (x2.s_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            float elevation = u2.f2_2.a;
            long containerColor = s3.w_2.k;
            if ((0x1fe & 1) != 0) {
                float tokenElevation = w2.m_2.a;
                containerColor = u2.z0_2.d(35, composer);
            }
            // The last three colors each pass a scheme color through s3.w_2.c with a w2.m_2 value.
            u2.e2_2 colors = new u2.e2_2(containerColor, u2.z0_2.d(w2.m_2.o, composer), u2.z0_2.d(w2.m_2.p, composer), u2.z0_2.d(w2.m_2.q, composer), u2.z0_2.d(w2.m_2.r, composer), u2.z0_2.d(w2.m_2.s, composer), s3.w_2.c(w2.m_2.b, u2.z0_2.d(w2.m_2.l, composer)), s3.w_2.c(w2.m_2.c, u2.z0_2.d(w2.m_2.m, composer)), s3.w_2.c(w2.m_2.d, u2.z0_2.d(w2.m_2.n, composer)));
            l3.r_2 fillWidth = t1.d2_2.d(l3.o_2.a, 1.0f);
            Function1 onClick = this.onClick;
            boolean onClickChanged = composer.g(onClick);
            ChatThread viewModel = this.viewModel;
            // The non-short-circuit | makes both composer.g calls run on every pass, even when the
            // first one already reports a change.
            boolean invalid = onClickChanged | composer.g(viewModel);
            // Reuse the remembered click action unless its inputs changed
            Object remembered = composer.Q();
            if (invalid || remembered == x2.o_2.a) {
                remembered = new DeferredAction(1, onClick, viewModel);
                composer.n0(remembered);
            }
            Function0 clickAction = (Function0) remembered;
            // Clicks run the remembered action, which wraps onClick and viewModel.
            l3.r_2 clickableModifier = n1.w_2.a(fillWidth, this.modifier, null, false, null, clickAction, 28);
            String title = this.title;
            // Each lambda has its own fixed int key; the two ContentInvoker instances differ only
            // in their second argument, 0 or 1.
            u2.j2_2.a(f3.t_2.d(-1397341060, new ContentInvoker(title, 0), composer), clickableModifier, f3.t_2.d(-1327006017, new ChatPreviewText(viewModel, 1), composer), f3.t_2.d(1559750528, new ContentInvoker(title, 1), composer), colors, 0.0f, 0.0f, composer, 27654);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
