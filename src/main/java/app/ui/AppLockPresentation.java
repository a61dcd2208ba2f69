/*
 * Immutable pair of flags saying whether private content is mounted and whether the launch splash
 * shows; equality, hashing and the text form all depend on both fields.
 */
package app.ui;

public final class AppLockPresentation {
    public final boolean mountPrivateContent;
    public final boolean showLaunchSplash;

    public AppLockPresentation(boolean mountPrivateContent, boolean showLaunchSplash) {
        this.mountPrivateContent = mountPrivateContent;
        this.showLaunchSplash = showLaunchSplash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppLockPresentation)) {
            return false;
        }
        AppLockPresentation appLockPresentation = (AppLockPresentation) other;
        if (this.mountPrivateContent != appLockPresentation.mountPrivateContent) {
            return false;
        }
        return this.showLaunchSplash == appLockPresentation.showLaunchSplash;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as 31 times the first plus the second, so (true, false)
        // gives 1231 * 31 + 1237 = 39398 with Java's Boolean hash values.
        return Boolean.hashCode(this.showLaunchSplash) + Boolean.hashCode(this.mountPrivateContent) * 31;
    }

    @Override
    public final String toString() {
        return "AppLockPresentation(mountPrivateContent=" + this.mountPrivateContent + ", showLaunchSplash=" + this.showLaunchSplash + ")";
    }
}
