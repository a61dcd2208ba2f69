/*
 * Turns an index into a mapped list element: invoke reads the element of items at the given
 * position and returns whatever mapper gives for it. The mode picks a switch branch, but every
 * branch does the same work, so the result does not depend on mode.
 */
package app.story;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper implements Function1 {
    public final int mode;
    public final Function1 mapper;
    public final List items;

    /**
     * Mode is stored only to pick a branch in invoke; items and mapper are read on every call.
     */
    public IndexedItemMapper(List items, int mode, Function1 mapper) {
        this.mode = mode;
        this.mapper = mapper;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Function1 mapper = this.mapper;
        List list = this.items;
        switch (mode) {
            case 0: {
                // Any Number is accepted and truncated by intValue, so 2L or 2.7 both read element
                // 2; a non-Number argument fails the cast.
                int index = ((Number) obj).intValue();
                // An index outside 0 to items.size() - 1 makes List.get throw before mapper is
                // called.
                Object item = list.get(index);
                return mapper.invoke(item);
            }
            case 1: {
                int index = ((Number) obj).intValue();
                Object item = list.get(index);
                return mapper.invoke(item);
            }
            case 2: {
                int index = ((Number) obj).intValue();
                Object item = list.get(index);
                return mapper.invoke(item);
            }
            case 3: {
                int index = ((Number) obj).intValue();
                Object item = list.get(index);
                return mapper.invoke(item);
            }
            case 4: {
                int index = ((Number) obj).intValue();
                Object item = list.get(index);
                return mapper.invoke(item);
            }
            case 5: {
                int index = ((Number) obj).intValue();
                Object item = list.get(index);
                return mapper.invoke(item);
            }
            default: {
                int index = ((Number) obj).intValue();
                Object item = list.get(index);
                return mapper.invoke(item);
            }
        }
    }
}
