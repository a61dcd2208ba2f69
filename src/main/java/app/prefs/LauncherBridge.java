/*
 * Forwards launch input to the launcher in a LauncherHolder, reading it on each call; it throws
 * until that launcher is set.
 */
package app.prefs;

import log.Log2;

import results.ResultLauncher;

public final class LauncherBridge extends Log2 {
    public final LauncherHolder launcher;

    public LauncherBridge(LauncherHolder launcherHolder) {
        this.launcher = launcherHolder;
    }

    public final void launch(Object input) {
        ResultLauncher current = this.launcher.current;
        if (current == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        current.launch(input);
    }
}
