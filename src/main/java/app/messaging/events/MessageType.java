/*
 * Message kinds with codes 0 to 3. Each constant stores its own number, and getNumber returns that
 * number instead of the ordinal.
 */
package app.messaging.events;

import enums.NumberedEnum;

public enum MessageType implements NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int number;

    MessageType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
