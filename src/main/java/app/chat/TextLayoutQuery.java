/*
 * Each invoke computes one value about the laid-out message list, chosen by $kind. Every branch
 * reads the item list from layoutState.i() and the messages through messagesState, mapping item
 * indices back to list entries. Kind 0 gives the id of the most visible video post, and kind 1
 * whether messages remain past the last laid-out item. Kinds 2 and 3 give the highest in-range
 * index, kind 4 a Triple, and kind 5 the ids of laid-out posts. Any other kind gives a
 * SavedMessagesViewport. Kinds 0 and 5 cast entries to Post, the default to SavedMessageRow.
 */
package app.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.emoji.Post;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class TextLayoutQuery implements Function0 {
    public final int $kind;
    public final v1.e0_2 $layoutState$inlined;
    public final x2.c1_2 $messages$delegate;

    public TextLayoutQuery(v1.e0_2 layoutState, x2.c1_2 messages, int kind) {
        this.$kind = kind;
        this.$layoutState$inlined = layoutState;
        this.$messages$delegate = messages;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        x2.d3_2 messagesState = this.$messages$delegate;
        v1.e0_2 layoutState = this.$layoutState$inlined;
        switch (this.$kind) {
            case 0: {
                Object result = null;
                v1.r_2 layoutInfo = layoutState.i();
                List items = layoutInfo.k;
                if (!items.isEmpty()) {
                    List messages = (List) messagesState.getValue();
                    int visibleStart = layoutInfo.l;
                    int visibleEnd = layoutInfo.m;
                    int bestVisible = 0;
                    for (v1.k_2 item : (List<v1.k_2>) items) {
                        v1.s_2 measuredItem = (v1.s_2) item;
                        Post post = (Post) CollectionsKt.getOrNull(messages, measuredItem.a);
                        if (post == null) {
                            continue;
                        }
                        String videoUrl = post.videoUrl;
                        // A post qualifies if it has a non-blank videoUrl or any non-null
                        // localVideoUri. All other posts are skipped.
                        if (videoUrl != null && !StringsKt.isBlank(videoUrl) || post.localVideoUri != null) {
                            int size = measuredItem.m;
                            int offset = measuredItem.l;
                            int start = Math.max(offset, visibleStart);
                            // The visible length is the overlap of [offset, offset + size) with
                            // [visibleStart, visibleEnd), floored at 0. Example: offset 100, size
                            // 200, visibleStart 0 and visibleEnd 180 give start 100 and min(300,
                            // 180) - 100 = 80. The ratio 80 / 200 = 0.4 is just enough to pass.
                            int visible = RangesKt.coerceAtLeast(Math.min(offset + size, visibleEnd) - start, 0);
                            // at least 40% of the item must be on screen, and it must show more than the best so far
                            if ((size > 0 ? (float) visible / size : 0.0F) >= 0.4F && visible > bestVisible) {
                                // Because the test is strictly greater, the earliest of equally
                                // visible items keeps the result. A zero-size item has ratio 0 and
                                // never wins. With no items, or no qualifying post, the result
                                // stays null.
                                result = post.id;
                                bestVisible = visible;
                            }
                        }
                    }
                }
                return result;
            }
            case 1: {
                Integer lastIndex = null;
                v1.k_2 lastItem = (v1.k_2) CollectionsKt.lastOrNull(layoutState.i().k);
                if (lastItem != null) {
                    lastIndex = ((v1.s_2) lastItem).a;
                }
                // Boxes to a Boolean. It is false when no item is laid out. Otherwise it is true
                // only when the last item's index is below the list's last index. For example,
                // last item 9 gives true with 12 messages (last index 11) and false with 10.
                return lastIndex != null && lastIndex.intValue() < CollectionsKt.getLastIndex((List) messagesState.getValue());
            }
            case 2: {
                Iterable items = layoutState.i().k;
                ArrayList indices = new ArrayList<>();
                for (v1.k_2 item : (Iterable<v1.k_2>) items) {
                    int index = ((v1.s_2) item).a;
                    Integer candidate = index;
                    // Drops indices outside the range 0 to size - 1, so maxOrNull returns null
                    // when no laid-out item maps to a message.
                    if (index < 0 || index >= ((List) messagesState.getValue()).size()) {
                        candidate = null;
                    }
                    if (candidate != null) {
                        indices.add(candidate);
                    }
                }
                return (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) indices);
            }
            case 3: {
                Iterable items = layoutState.i().k;
                ArrayList indices = new ArrayList<>();
                for (v1.k_2 item : (Iterable<v1.k_2>) items) {
                    int index = ((v1.s_2) item).a;
                    Integer candidate = index;
                    // Same filter and same result as kind 2; the only difference is the extra read
                    // of ChatUtils2.emptyPosts.
                    if (index >= 0) {
                        // read for its class initialisation
                        List sharedMessages = ChatUtils2.emptyPosts;
                        if (index >= ((List) messagesState.getValue()).size()) {
                            candidate = null;
                        }
                    } else {
                        candidate = null;
                    }
                    if (candidate != null) {
                        indices.add(candidate);
                    }
                }
                return (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) indices);
            }
            case 4: {
                Iterable items = layoutState.i().k;
                ArrayList indices = new ArrayList<>();
                for (v1.k_2 item : (Iterable<v1.k_2>) items) {
                    int index = ((v1.s_2) item).a;
                    Integer candidate = index;
                    if (index >= 0) {
                        // read for its class initialisation
                        List sharedMessages = ChatUtils2.emptyPosts;
                        if (index >= ((List) messagesState.getValue()).size()) {
                            candidate = null;
                        }
                    } else {
                        candidate = null;
                    }
                    if (candidate != null) {
                        indices.add(candidate);
                    }
                }
                // Both ends come from the same filtered indices and are null together when none
                // survive. The middle element is read from layoutState.e.c.g() either way.
                Comparable minIndex = CollectionsKt.minOrNull((Iterable<Integer>) indices);
                Integer scrollOffset = layoutState.e.c.g();
                Comparable maxIndex = CollectionsKt.maxOrNull((Iterable<Integer>) indices);
                return new Triple<>(minIndex, scrollOffset, maxIndex);
            }
            case 5: {
                Iterable items = layoutState.i().k;
                ArrayList ids = new ArrayList<>();
                for (v1.k_2 item : (Iterable<v1.k_2>) items) {
                    // read for its class initialisation
                    List sharedMessages = ChatUtils2.emptyPosts;
                    // Leaves out items whose index falls outside the list and posts whose id is
                    // null. The ids therefore follow layout order and can be fewer than the items.
                    Post post = (Post) CollectionsKt.getOrNull((List) messagesState.getValue(), ((v1.s_2) item).a);
                    String id;
                    if (post != null) {
                        id = post.id;
                    } else {
                        id = null;
                    }
                    if (id != null) {
                        ids.add(id);
                    }
                }
                return ids;
            }
            default: {
                v1.v_2 scrollPosition = layoutState.e;
                int index = scrollPosition.b.g();
                int offset = scrollPosition.c.g();
                // read for its class initialisation
                LinkedHashMap cache = ImageUtils2.cache;
                // Reads the same index as the index field above and casts entries to
                // SavedMessageRow, so this kind needs the state to hold such rows. An index
                // outside the list leaves id null. The last argument is the negation of
                // layoutState.c().
                SavedMessageRow savedMessage = (SavedMessageRow) CollectionsKt.getOrNull((List) messagesState.getValue(), scrollPosition.b.g());
                String id = null;
                if (savedMessage != null) {
                    id = savedMessage.id;
                }
                return new SavedMessagesViewport(index, offset, id, !layoutState.c());
            }
        }
    }
}
