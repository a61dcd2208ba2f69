/*
 * Declares a composition-local key whose default is built by ColorProviderFactory(10).
 */
package app.prefs;

import app.factory.ColorProviderFactory;

import app.state2.ComposeUtils;
import state.LocalKey;

public abstract class SharedFactory {
    public static final LocalKey defaultScope = ComposeUtils.localOf(new ColorProviderFactory(10));
}
