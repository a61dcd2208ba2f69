/*
 * Returns one of a fixed set of initial values, chosen by the index given at construction. Most
 * indices pass a literal (false, null, a string, 0.0 or an enum constant) to x2.j_2.s and return
 * its result; indices 1, 9 and 21 return Unit.INSTANCE directly.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConstantValueProvider implements Function0 {
    public final int index;

    public ConstantValueProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        Object key;
        // Any index outside 0 to 28, including a negative one, falls to the default and is handled
        // like 28. For example, index 8 passes the string TRC20 to x2.j_2.s, while index 9 returns
        // Unit without calling it.
        switch (this.index) {
            case 0: key = x2.j_2.s(Boolean.FALSE); break;
            case 1: key = Unit.INSTANCE; break;
            case 2: key = x2.j_2.s(Boolean.FALSE); break;
            case 3: key = x2.j_2.s(Boolean.FALSE); break;
            case 4: key = x2.j_2.s(null); break;
            case 5: key = x2.j_2.s("WalletGuide"); break;
            case 6: key = x2.j_2.s(""); break;
            case 7: key = x2.j_2.s(Boolean.FALSE); break;
            case 8: key = x2.j_2.s("TRC20"); break;
            case 9: key = Unit.INSTANCE; break;
            case 10: key = x2.j_2.s(""); break;
            case 11: key = x2.j_2.s(Boolean.FALSE); break;
            case 12: key = x2.j_2.s(Boolean.FALSE); break;
            case 13: key = x2.j_2.s(Boolean.FALSE); break;
            case 14: key = x2.j_2.s("Tools"); break;
            case 15: key = x2.j_2.s(Boolean.FALSE); break;
            case 16: key = x2.j_2.s("Investment Wallet"); break;
            case 17: key = x2.j_2.s(Boolean.FALSE); break;
            case 18: key = x2.j_2.s(Boolean.FALSE); break;
            case 19: key = x2.j_2.s(0.0); break;
            case 20: key = x2.j_2.s(0.0); break;
            case 21: key = Unit.INSTANCE; break;
            case 22: key = x2.j_2.s(""); break;
            case 23: key = x2.j_2.s(ItemRef.Chats); break;
            case 24: key = x2.j_2.s(Boolean.FALSE); break;
            case 25: key = x2.j_2.s(Boolean.FALSE); break;
            case 26: key = x2.j_2.s(MainDispatcher.Main); break;
            case 27: key = x2.j_2.s(AppTab.Main); break;
            case 28: key = x2.j_2.s(""); break;
            default: key = x2.j_2.s(""); break;
        }
        return key;
    }
}
