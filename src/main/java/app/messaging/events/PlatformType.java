/*
 * Platform kinds with codes 0 to 3. Each constant stores its number, and getNumber returns it.
 */
package app.messaging.events;

import enums.NumberedEnum;

public enum PlatformType implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int number;

    PlatformType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
