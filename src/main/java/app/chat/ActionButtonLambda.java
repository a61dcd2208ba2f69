/*
 * Wraps a fixed set of deposit-form inputs and callbacks so they can be called later as a
 * two-argument function. The constructor only stores its arguments. Each invoke treats its first
 * argument as the composer and forwards every stored value, in the constructor's order, to
 * PaymentUtils.DepositForm, then returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The second invoke argument is never read. The call flag passed on is always recomputed from the
 * constant 1.
 */
public final class ActionButtonLambda implements Function2 {
    public final Network2 network;
    public final boolean inputEnabled;
    public final InvestPaymentPurpose paymentInput;
    public final ActionItem riskInput;
    public final String amount;
    public final InvestDepositPayment paymentRecord;
    public final boolean recordEnabled;
    public final boolean loading;
    public final String message;
    public final Function1 onFileSelected;
    public final Function1 onAmountChanged;
    public final Function1 onFileUriChanged;
    public final Function0 onSubmit;
    public final Function0 onVerify;
    public final Function0 onConfirm;
    public final Function0 onCopy;
    public final Function0 onReset;

    /**
     * The trailing changed argument is not stored. Callers must keep this argument order, because
     * invoke forwards the fields positionally.
     */
    public ActionButtonLambda(Network2 network, boolean inputEnabled, InvestPaymentPurpose paymentInput, ActionItem riskInput, String amount, InvestDepositPayment paymentRecord, boolean recordEnabled, boolean loading, String message, Function1 onFileSelected, Function1 onAmountChanged, Function1 onFileUriChanged, Function0 onSubmit, Function0 onVerify, Function0 onConfirm, Function0 onCopy, Function0 onReset, int changed) {
        this.network = network;
        this.inputEnabled = inputEnabled;
        this.paymentInput = paymentInput;
        this.riskInput = riskInput;
        this.amount = amount;
        this.paymentRecord = paymentRecord;
        this.recordEnabled = recordEnabled;
        this.loading = loading;
        this.message = message;
        this.onFileSelected = onFileSelected;
        this.onAmountChanged = onAmountChanged;
        this.onFileUriChanged = onFileUriChanged;
        this.onSubmit = onSubmit;
        this.onVerify = onVerify;
        this.onConfirm = onConfirm;
        this.onCopy = onCopy;
        this.onReset = onReset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        // The flag comes from x2.j_2.G(1) on every call, not from any stored value, so repeated
        // invocations pass DepositForm the same flag.
        int updatedChanged = x2.j_2.G(1);
        // The parameter order here matches the direct DepositForm call in WalletContentLambda,
        // except for this computed flag, where that call passes 0.
        PaymentUtils.DepositForm(this.network, this.inputEnabled, this.paymentInput, this.riskInput, this.amount, this.paymentRecord, this.recordEnabled, this.loading, this.message, this.onFileSelected, this.onAmountChanged, this.onFileUriChanged, this.onSubmit, this.onVerify, this.onConfirm, this.onCopy, this.onReset, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
