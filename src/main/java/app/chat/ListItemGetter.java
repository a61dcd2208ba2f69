/*
 * Function1 that converts its argument to an int index, calls get on the captured list with it,
 * and returns null on every path.
 */
package app.chat;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final int mode;
    public final List list;

    public ListItemGetter(int mode, List list) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The lookup still throws on bad input: a non-Number argument raises
                // ClassCastException, and an index outside 0..size-1, such as 3 on a three-element
                // list, makes List.get throw IndexOutOfBoundsException.
                this.list.get(((Number)obj).intValue());
                break;
            case 1:
                this.list.get(((Number)obj).intValue());
                break;
            case 2:
                this.list.get(((Number)obj).intValue());
                break;
            case 3:
                this.list.get(((Number)obj).intValue());
                break;
            case 4:
                this.list.get(((Number)obj).intValue());
                break;
            case 5:
                this.list.get(((Number)obj).intValue());
                break;
            case 6:
                this.list.get(((Number)obj).intValue());
                break;
            default:
                this.list.get(((Number)obj).intValue());
                break;
        }
        return null;
    }
}
