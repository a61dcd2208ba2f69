/*
 * Builds the wallet screen body: a padded column that always shows a network selector, and below
 * it either a deposit form or a withdraw form. The choice depends only on whether paymentType is
 * Deposit. Each invoke reads the current values from the x2.c1_2 holders, then builds the form
 * callbacks. Each callback is cached in a remembered slot and rebuilt only when its listed inputs
 * change or the slot is still empty. The callbacks share loadingState and messageState with both
 * forms, and the deposit callbacks also share amountState, fileState, fileUriState and
 * resultState. Both branches pass the network field, so this lambda never reads networkState's
 * value. The selector callback only writes it.
 */
package app.chat;

import android.content.Context;

import app.bringintoview.SwitchingLambda;
import app.functions.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.signin.SignInActions;
import app.story.ActionLambda4;
import app.story.DispatchingAction;
import app.story.StateUpdateAction;

public final class WalletContentLambda implements Function2 {
    /**
     * The network ordinal is a change key for the submit, reset and withdraw callbacks. A null
     * network throws NullPointerException when invoke reaches network.ordinal().
     */
    public final Network2 network;
    public final x2.c1_2 networkState;
    /**
     * Only PaymentType.Deposit is tested. Any other value, null included, takes the withdraw
     * branch.
     */
    public final PaymentType paymentType;
    public final boolean inputEnabled;
    public final InvestPaymentPurpose paymentInput;
    public final ActionItem riskInput;
    public final InvestDepositPayment paymentRecord;
    public final boolean recordEnabled;
    public final x2.c1_2 fileState;
    public final x2.c1_2 fileUriState;
    public final x2.c1_2 amountState;
    public final Context context;
    public final CoroutineScope scope;
    public final ApiClient apiClient;
    public final x2.c1_2 resultState;
    public final x2.c1_2 errorState;
    public final x2.c1_2 pendingState;
    public final x2.c1_2 confirmState;
    /**
     * Used only by the copy callback (SwitchingLambda) in the deposit branch.
     */
    public final m4.m1_2 clipboard;
    public final x2.c1_2 addressState;
    public final x2.c1_2 noteState;
    public final x2.c1_2 balanceState;
    public final x2.c1_2 loadingState;
    public final x2.c1_2 messageState;
    /**
     * Passed only to the verify callback (SignInActions), and it is not among that callback's
     * change keys.
     */
    public final x2.c1_2 historyState;
    /**
     * Passed only to the withdraw submit callback (WalletCoroutineAction), and it is not one of
     * its keys.
     */
    public final x2.c1_2 refreshState;

    /**
     * Stores every argument by reference with no null checks. The holders are read on each invoke,
     * so later changes to their values reach the next composition.
     */
    public WalletContentLambda(Network2 network, x2.c1_2 networkState, PaymentType paymentType, boolean inputEnabled, InvestPaymentPurpose paymentInput, ActionItem riskInput, InvestDepositPayment paymentRecord, boolean recordEnabled, x2.c1_2 fileState, x2.c1_2 fileUriState, x2.c1_2 amountState, Context context, CoroutineScope scope, ApiClient apiClient, x2.c1_2 resultState, x2.c1_2 errorState, x2.c1_2 pendingState, x2.c1_2 confirmState, m4.m1_2 clipboard, x2.c1_2 addressState, x2.c1_2 noteState, x2.c1_2 balanceState, x2.c1_2 loadingState, x2.c1_2 messageState, x2.c1_2 historyState, x2.c1_2 refreshState) {
        this.network = network;
        this.networkState = networkState;
        this.paymentType = paymentType;
        this.inputEnabled = inputEnabled;
        this.paymentInput = paymentInput;
        this.riskInput = riskInput;
        this.paymentRecord = paymentRecord;
        this.recordEnabled = recordEnabled;
        this.fileState = fileState;
        this.fileUriState = fileUriState;
        this.amountState = amountState;
        this.context = context;
        this.scope = scope;
        this.apiClient = apiClient;
        this.resultState = resultState;
        this.errorState = errorState;
        this.pendingState = pendingState;
        this.confirmState = confirmState;
        this.clipboard = clipboard;
        this.addressState = addressState;
        this.noteState = noteState;
        this.balanceState = balanceState;
        this.loadingState = loadingState;
        this.messageState = messageState;
        this.historyState = historyState;
        this.refreshState = refreshState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        // obj2 must be a non-null Integer. A null throws NullPointerException on unboxing.
        int intValue = (Integer) obj2;
        // When this check is false, nothing below is built and composer.W is called instead.
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            // Pads the whole column by 16 and spaces its children by 14.
            l3.r_2 padding = t1.d_2.x(l3.o_2.a, 16);
            t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.g(14), l3.c_2.m, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.r_2 modifier = l3.a_2.c(padding, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            composer.g0();
            // Create the layout node on first composition, reuse it afterwards
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            // These five calls attach policy, local map, hash, apply step and modifier to the
            // node, in the same order WalletGuideLambda uses for each of its containers.
            x2.j_2.B(columnPolicy, l4.i_2.f, composer);
            x2.j_2.B(localMap, l4.i_2.e, composer);
            x2.j_2.m(composer, Integer.valueOf(hashCode), l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(modifier, l4.i_2.d, composer);
            x2.c1_2 networkState = this.networkState;
            boolean changed = composer.g(networkState);
            Object remembered = composer.Q();
            x2.f_2 empty = x2.o_2.a;
            // Rebuilding on a new networkState holder keeps the selector writing to the holder
            // currently supplied, not one captured in an earlier composition.
            if (changed || remembered == empty) {
                remembered = new StateSetter3(networkState, 17);
                composer.n0(remembered);
            }
            Function1 onNetworkSelected = (Function1) remembered;
            Network2 network = this.network;
            PaymentUtils.NetworkSelector(network, onNetworkSelected, composer, 0);
            Context context = this.context;
            CoroutineScope scope = this.scope;
            ApiClient apiClient = this.apiClient;
            // loadingState and messageState are captured by most callbacks below, but they never
            // appear among any change keys. A new holder for either one leaves an already cached
            // callback bound to the old holder until some listed key changes.
            x2.c1_2 loadingState = this.loadingState;
            x2.c1_2 messageState = this.messageState;
            if (this.paymentType == PaymentType.Deposit) {
                composer.c0(34379100);
                x2.c1_2 amountState = this.amountState;
                // Both amount and message are cast to String, so a holder storing another type
                // throws ClassCastException here.
                String amount = (String) amountState.getValue();
                boolean loading = ChatUtils2.isLoading(loadingState);
                String message = (String) messageState.getValue();
                x2.c1_2 fileState = this.fileState;
                boolean changed1 = composer.g(fileState);
                x2.c1_2 fileUriState = this.fileUriState;
                // The file-selection callback is rebuilt when any of the file, file URI or amount
                // holders changes, since it takes all three plus messageState.
                changed1 = changed1 | composer.g(fileUriState) | composer.g(amountState);
                Object remembered1 = composer.Q();
                if (changed1 || remembered1 == empty) {
                    remembered1 = new ImageSelectionReset(fileState, fileUriState, amountState, messageState, 3);
                    composer.n0(remembered1);
                }
                Function1 onFileSelected = (Function1) remembered1;
                boolean changed2 = composer.g(amountState);
                Object remembered2 = composer.Q();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new StateSetter3(amountState, 19);
                    composer.n0(remembered2);
                }
                Function1 onAmountChanged = (Function1) remembered2;
                boolean changed3 = composer.g(fileUriState);
                Object remembered3 = composer.Q();
                if (changed3 || remembered3 == empty) {
                    remembered3 = new StateUpdateAction(fileUriState, messageState, 21);
                    composer.n0(remembered3);
                }
                Function1 onFileUriChanged = (Function1) remembered3;
                InvestPaymentPurpose paymentInput = this.paymentInput;
                boolean changed4 = composer.g(paymentInput) | composer.i(context) | composer.g(amountState);
                ActionItem riskInput = this.riskInput;
                // A null riskInput contributes -1 as its key. For example, going from null to the
                // constant with ordinal 0 changes the key from -1 to 0, and that forces a new
                // submit callback. Unlike riskInput, network is not null-guarded here.
                changed4 = changed4 | composer.e(riskInput == null ? -1 : riskInput.ordinal()) | composer.i(scope) | composer.i(apiClient) | composer.e(network.ordinal());
                x2.c1_2 resultState = this.resultState;
                changed4 = changed4 | composer.g(resultState);
                x2.c1_2 errorState = this.errorState;
                changed4 = changed4 | composer.g(errorState);
                Object remembered4 = composer.Q();
                if (changed4 || remembered4 == empty) {
                    // The submit callback captures eleven values, including both the amount holder
                    // and the current network. This is why amount, network ordinal and resultState
                    // are all keys.
                    remembered4 = new ActionLambda4(paymentInput, context, riskInput, scope, loadingState, amountState, messageState, apiClient, network, resultState, errorState);
                    composer.n0(remembered4);
                }
                Function0 onSubmit = (Function0) remembered4;
                InvestDepositPayment paymentRecord = this.paymentRecord;
                boolean changed5 = composer.g(paymentRecord) | composer.i(scope) | composer.i(apiClient) | composer.g(resultState) | composer.i(context);
                Object remembered5 = composer.Q();
                if (changed5 || remembered5 == empty) {
                    // The verify callback keys on paymentRecord, scope, apiClient, resultState and
                    // context. historyState and loadingState are captured but untracked.
                    remembered5 = new SignInActions(paymentRecord, scope, loadingState, apiClient, context, messageState, this.historyState, resultState);
                    composer.n0(remembered5);
                }
                Function0 onVerify = (Function0) remembered5;
                boolean changed6 = composer.g(paymentRecord) | composer.i(context) | composer.i(scope) | composer.i(apiClient);
                x2.c1_2 pendingState = this.pendingState;
                changed6 = changed6 | composer.g(pendingState);
                x2.c1_2 confirmState = this.confirmState;
                // The confirm callback touches the widest set of holders, from pending and confirm
                // through result, amount and both file holders. A change to any of them rebuilds
                // it.
                changed6 = changed6 | composer.g(confirmState) | composer.g(resultState) | composer.g(amountState) | composer.g(fileState) | composer.g(fileUriState);
                Object remembered6 = composer.Q();
                if (changed6 || remembered6 == empty) {
                    remembered6 = new BranchTask(paymentRecord, context, scope, apiClient, loadingState, messageState, pendingState, confirmState, resultState, amountState, fileState, fileUriState);
                    composer.n0(remembered6);
                }
                Function0 onConfirm = (Function0) remembered6;
                boolean changed7 = composer.g(paymentRecord);
                m4.m1_2 clipboard = this.clipboard;
                changed7 = changed7 | composer.i(clipboard) | composer.i(context);
                Object remembered7 = composer.Q();
                if (changed7 || remembered7 == empty) {
                    // Copy keys on paymentRecord, clipboard and context only.
                    remembered7 = new SwitchingLambda(paymentRecord, clipboard, context, 26);
                    composer.n0(remembered7);
                }
                Function0 onCopy = (Function0) remembered7;
                // Reset keys on the network ordinal and the holders it captures, apart from
                // messageState.
                boolean changed8 = composer.g(resultState) | composer.e(network.ordinal()) | composer.g(amountState) | composer.g(fileState) | composer.g(fileUriState);
                Object remembered8 = composer.Q();
                if (changed8 || remembered8 == empty) {
                    DispatchingAction dispatchingAction = new DispatchingAction(network, resultState, amountState, fileState, fileUriState, messageState, 11);
                    composer.n0(dispatchingAction);
                    remembered8 = dispatchingAction;
                }
                Function0 onReset = (Function0) remembered8;
                // The remembered callbacks go in the same positional order as ActionButtonLambda's
                // fields, which lets either path feed DepositForm.
                PaymentUtils.DepositForm(network, this.inputEnabled, paymentInput, riskInput, amount, paymentRecord, this.recordEnabled, loading, message, onFileSelected, onAmountChanged, onFileUriChanged, onSubmit, onVerify, onConfirm, onCopy, onReset, composer, 0);
                composer.q(false);
            } else {
                composer.c0(43629903);
                x2.c1_2 balanceState = this.balanceState;
                // Any Number works as the balance, because it is widened with doubleValue. A
                // non-Number value throws ClassCastException.
                double balance = ((Number) balanceState.getValue()).doubleValue();
                x2.c1_2 addressState = this.addressState;
                String address = (String) addressState.getValue();
                x2.c1_2 noteState = this.noteState;
                String note = (String) noteState.getValue();
                // Loading is derived the same way as in the deposit branch, so both forms react to
                // the one shared loadingState.
                boolean loading = ChatUtils2.isLoading(loadingState);
                boolean changed1 = composer.g(addressState);
                Object remembered1 = composer.Q();
                if (changed1 || remembered1 == empty) {
                    remembered1 = new StateSetter3(addressState, 20);
                    composer.n0(remembered1);
                }
                Function1 onAddressChanged = (Function1) remembered1;
                boolean changed2 = composer.g(noteState);
                Object remembered2 = composer.Q();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new StateSetter3(noteState, 18);
                    composer.n0(remembered2);
                }
                Function1 onNoteChanged = (Function1) remembered2;
                // The withdraw submit key list covers the address, note and balance holders, the
                // network ordinal, context, scope and apiClient. The callback reads all of these
                // when it runs.
                boolean changed3 = composer.g(addressState) | composer.i(context) | composer.g(noteState) | composer.g(balanceState) | composer.e(network.ordinal()) | composer.i(scope) | composer.i(apiClient);
                Object remembered3 = composer.Q();
                if (changed3 || remembered3 == empty) {
                    WalletCoroutineAction fxFormState = new WalletCoroutineAction(context, network, scope, loadingState, addressState, noteState, balanceState, messageState, apiClient, this.refreshState);
                    composer.n0(fxFormState);
                    remembered3 = fxFormState;
                }
                // The last callback is cast from the remembered slot. Its cached type is
                // WalletCoroutineAction, which must implement Function0 for this cast to succeed.
                PaymentUtils.WithdrawForm(network, balance, address, note, loading, onAddressChanged, onNoteChanged, (Function0) remembered3, composer, 0);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
