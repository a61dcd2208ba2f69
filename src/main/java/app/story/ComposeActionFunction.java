/*
 * Packs one deferred composable call into a Function2 that takes a composer and a changed value,
 * so it can be stored and invoked again later. The kind field picks which call invoke makes, and
 * the four Object slots carry that call's arguments, with a different meaning and type per kind.
 * Most kinds set bit 1 on changedBits and pass it through ComposeUtils.updateChangedFlags before
 * handing it to the target. Callers of the general constructor must store objects of the types
 * that the chosen kind casts to.
 */
package app.story;

import app.chat.AppActions;
import app.chat.ChannelPreview;
import app.chat.InvestDepositPayment;
import app.chat.ListDefaults;
import chat.ListItems;
import app.chat.Network2;
import composition.ComposableLambda;
import app.call.ConferenceParticipant;
import app.call.ConferenceState;
import app.call.ConferenceUiKt;
import effects.LifecycleEffectKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.LayoutScope;
import app.messages.delete.DialogsKt;
import modifier.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposeActionFunction implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final int changedBits;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Always builds kind 6; here changedBits is a plain argument for ListItemRow rather than
     * change flags, onSelect goes to firstArg and the label goes to thirdArg.
     */
    public ComposeActionFunction(LayoutScope layoutScope, int changedBits, String label, Function1 onSelect, Function0 onClick, int defaults) {
        this.kind = 6;
        this.secondArg = layoutScope;
        this.changedBits = changedBits;
        this.thirdArg = label;
        this.firstArg = onSelect;
        this.fourthArg = onClick;
    }

    /**
     * Lets the caller pick kind; the slots are filled out of parameter order, with invest to
     * secondArg, account to thirdArg, activity to firstArg and listener to fourthArg, which is the
     * layout each switch case reads back.
     */
    public ComposeActionFunction(Object invest, Object account, Object activity, Object listener, int changedBits, int kind) {
        this.kind = kind;
        this.secondArg = invest;
        this.thirdArg = account;
        this.firstArg = activity;
        this.fourthArg = listener;
        this.changedBits = changedBits;
    }

    /**
     * Always kind 1: firstArg holds the lambda itself and the other three slots become its first
     * three arguments, in order.
     */
    public ComposeActionFunction(ComposableLambda composableLambda, Object second, Object third, Object fourth, int changedBits) {
        this.kind = 1;
        this.firstArg = composableLambda;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.changedBits = changedBits;
    }

    /**
     * Always kind 3; the conference state goes to firstArg and the participant to secondArg,
     * matching how the ParticipantRow case casts them.
     */
    public ComposeActionFunction(ConferenceParticipant participant, ConferenceState conferenceState, Modifier2 modifier, Function0 onClick, int changedBits) {
        this.kind = 3;
        this.secondArg = participant;
        this.firstArg = conferenceState;
        this.thirdArg = modifier;
        this.fourthArg = onClick;
        this.changedBits = changedBits;
    }

    /**
     * Kinds 1, 3 and 6 are set by the dedicated constructors. Every kind above 8 falls through to
     * showAlertDialog (DialogsKt's alert dialog, whose restart kind 9 is).
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit appMainScreen;
        // Every cast below assumes the slots hold the types that kind expects; a mismatch fails
        // with ClassCastException when invoke runs, not at construction.
        switch (this.kind) {
            case 0:
                // Kind 0 passes two composable lambdas, from firstArg and fourthArg, into
                // StoryMediaContent along with the composition and the modifier.
                VideoPickerFunctions.StoryMediaContent((StoryMediaComposition) this.secondArg, (Modifier2) this.thirdArg, (ComposableLambda) this.firstArg, (ComposableLambda) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 1:
                ComposableLambda composableLambda = (ComposableLambda) this.firstArg;
                // The stored lambda takes its three arguments before the composer and flags; here
                // bit 1 is OR'd onto the result of updateChangedFlags, while the other cases set
                // it before the call.
                composableLambda.invoke(this.secondArg, this.thirdArg, this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits) | 1);
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 2:
                /*ConferenceLobby*/
                ConferenceUiKt.ConferenceLobby((ConferenceState) this.secondArg, (Function0) this.thirdArg, (Function0) this.firstArg, (Function0) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 3:
                /*ParticipantRow*/
                ConferenceUiKt.ParticipantRow((ConferenceParticipant) this.secondArg, (ConferenceState) this.firstArg, (Modifier2) this.thirdArg, (Function0) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 4:
                /*ImageIconButton*/
                ListDefaults.ImageIconButton((LayoutScope) this.secondArg, (ImageVector) this.thirdArg, (String) this.firstArg, (Function0) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 5:
                /* ChannelPreviewRow */
                ListDefaults.ChannelPreviewRow((ChannelPreview) this.secondArg, (String) this.thirdArg, (Function1) this.firstArg, (Function0) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 6:
                // Kind 6 forwards changedBits as an ordinary argument and uses the fixed flag
                // value 7 for the composer flags instead.
                ListItems.ListItemRow((LayoutScope) this.secondArg, this.changedBits, (String) this.thirdArg, (Function1) this.firstArg, (Function0) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(7));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 7:
                /*openPaymentDetails*/
                AppActions.openPaymentDetails((InvestDepositPayment) this.secondArg, (Network2) this.thirdArg, (Function0) this.firstArg, (Function0) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            case 8:
                // secondArg must be a Boolean here; thirdArg is passed on untyped, so any object
                // is accepted.
                Boolean runOnResume = (Boolean) this.secondArg;
                LifecycleEffectKt.LifecycleEffect(runOnResume, this.thirdArg, (androidx.lifecycle.LifecycleOwner) this.firstArg, (Function1) this.fourthArg, (Composer) composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
            default:
                String messageArg = (String) this.secondArg;
                String title = (String) this.thirdArg;
                // showAlertDialog takes the flags first and the composer last, unlike the other
                // targets, with the callback from firstArg coming after the three strings.
                DialogsKt.showAlertDialog(ComposeUtils.updateChangedFlags(this.changedBits | 1), messageArg, title, (String) this.fourthArg, (Function0) this.firstArg, (Composer) composer);
                appMainScreen = Unit.INSTANCE;
                return appMainScreen;
        }
    }
}
