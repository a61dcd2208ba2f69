/*
 * Message event kinds with numeric codes 0 to 2. getNumber returns the code stored on each
 * constant rather than its ordinal.
 */
package app.messaging.events;

import enums.NumberedEnum;

public enum MessageEventType implements NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int number;

    MessageEventType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
