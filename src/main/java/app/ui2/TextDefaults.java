/*
 * Builds defaultHandler once, at class initialization: a Story tagged 11 that wraps a holder whose
 * callback is the shared CallSession instance.
 */
package app.ui2;

import app.dispatch.Story;

public abstract class TextDefaults {
    public static final Story defaultHandler;

    static {
        CallSession callSession = CallSession.instance;
        Function1Holder textHelper = new Function1Holder();
        textHelper.callback = callSession;
        defaultHandler = new Story(textHelper, 11);
    }
}
