/*
 * Provides a no-argument action that reads and writes two captured state holders, with the
 * constructor's mode choosing one of twenty-eight numbered cases or a default. Most cases reset or
 * flip the holders to null, empty strings, empty sets, booleans or enum values, and return Unit.
 * Case 3 instead filters the posts held in resultState by the trimmed text in queryState and
 * returns the matching positions. Cases 18 and 19 return a Boolean. The type each holder carries
 * depends on the case, so every case casts according to its own expectations.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.emoji.LinkPreview;
import app.emoji.Post;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SearchStateAction implements Function0 {
    /**
     * Selects the switch case in invoke. Any value outside 0 to 27, including a negative one,
     * falls to the default branch.
     */
    public final int mode;
    public final x2.c1_2 queryState;
    public final x2.c1_2 resultState;

    public SearchStateAction(x2.c1_2 queryState, x2.c1_2 resultState, int mode) {
        this.mode = mode;
        this.queryState = queryState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        int index;
        // Holds the Boolean result of cases 18 and 19. It starts true and becomes false only when
        // both conditions checked there fail.
        boolean z = true;
        x2.c1_2 resultState = this.resultState;
        x2.c1_2 queryState = this.queryState;
        switch (this.mode) {
            // Case 0 writes the same Boolean true into both holders.
            case 0: {
                Boolean flag = true;
                queryState.setValue(flag);
                resultState.setValue(flag);
                return Unit.INSTANCE;
            }
            case 1:
                queryState.setValue(null);
                resultState.setValue(MediaTab.Gallery);
                return Unit.INSTANCE;
            case 2:
                queryState.setValue(null);
                ListDefaults.setBooleanState(resultState, false);
                return Unit.INSTANCE;
            case 3: {
                // Case 3 treats queryState as a String and resultState as a List of Post. Trimming
                // first means a query of only spaces gives an empty list without scanning any
                // post.
                String query = StringsKt.trim((String) queryState.getValue()).toString();
                List result;
                if (query.length() == 0) {
                    result = CollectionsKt.emptyList();
                } else {
                    Iterable value = (List) resultState.getValue();
                    index = 0;
                    ArrayList list1 = new ArrayList();
                    for (Object o : value) {
                        int nextIndex = index + 1;
                        // The running position would turn negative only after more than
                        // Integer.MAX_VALUE elements. This check throws in that case instead of
                        // recording a negative position.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        Post post = (Post) o;
                        // Starts as the current position and is set to null only when no field
                        // matches. Leaving block l1 early keeps the position.
                        Integer matchIndex = index;
                        l1:
                        {
                            l2:
                            {
                                if (!StringsKt.isBlank(query)) {
                                    String text = post.text;
                                    // The title, description, site name and url come from
                                    // linkPreview. Each falls back to an empty string when
                                    // linkPreview or that field is null, as do the sticker and
                                    // file fields below.
                                    String title = post.linkPreview != null ? post.linkPreview.title : null;
                                    if (title == null) {
                                        title = "";
                                    }
                                    LinkPreview post1 = post.linkPreview;
                                    String value2 = post1 != null ? post1.description : null;
                                    if (value2 == null) {
                                        value2 = "";
                                    }
                                    String value3 = post.linkPreview != null ? post.linkPreview.siteName : null;
                                    if (value3 == null) {
                                        value3 = "";
                                    }
                                    LinkPreview post2 = post.linkPreview;
                                    String value4 = post2 != null ? post2.url : null;
                                    if (value4 == null) {
                                        value4 = "";
                                    }
                                    String value5 = post.stickerEmoji;
                                    if (value5 == null) {
                                        value5 = "";
                                    }
                                    String value6 = post.stickerId;
                                    if (value6 == null) {
                                        value6 = "";
                                    }
                                    String value7 = post.fileName;
                                    if (value7 == null) {
                                        value7 = "";
                                    }
                                    String value8 = post.fileMimeType;
                                    // The post text, four link preview fields, the sticker emoji
                                    // and id, and the file name and MIME type make up the nine
                                    // searchable strings.
                                    List haystack = CollectionsKt.listOf(
                                            text, title, value2, value3, value4, value5, value6, value7,
                                            value8 == null ? "" : value8);
                                    if (haystack == null || !haystack.isEmpty()) {
                                        Iterator iterator = haystack.iterator();
                                        // The loop stops at the first string that contains the
                                        // query, ignoring case, and breaks out of l1 with the
                                        // position kept. Running out of strings breaks out of l2,
                                        // which nulls the position.
                                        do {
                                            if (!iterator.hasNext()) {
                                                break l2;
                                            }
                                        } while (!StringsKt.contains((String) iterator.next(), query, true));
                                        break l1;
                                    }
                                }
                            }
                            matchIndex = null;
                        }
                        if (matchIndex != null) {
                            list1.add(matchIndex);
                        }
                        index = nextIndex;
                    }
                    // Matches are collected in ascending order, so the reversed view lists the
                    // last post first. For posts at positions 0 to 4 where 1 and 3 match, the
                    // result is [3, 1].
                    result = CollectionsKt.asReversed(list1);
                }
                // Case 3 returns the list itself rather than Unit, so its caller receives the
                // positions.
                return result;
            }
            case 4:
                queryState.setValue(null);
                ListDefaults.setBooleanState(resultState, false);
                return Unit.INSTANCE;
            case 5:
                queryState.setValue(null);
                ListDefaults.setBooleanState(resultState, false);
                return Unit.INSTANCE;
            case 6: {
                // Case 6 empties the result list only while the Boolean in queryState is false.
                boolean zvalue = (Boolean) queryState.getValue();
                if (!zvalue) {
                    Iterable value = CollectionsKt.emptyList();
                    resultState.setValue(value);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // Cases 7 and 8 each put one shared empty set into both holders.
                Set emptySet = SetsKt.emptySet();
                queryState.setValue(emptySet);
                resultState.setValue(emptySet);
                return Unit.INSTANCE;
            }
            case 8: {
                Set emptySet2 = SetsKt.emptySet();
                queryState.setValue(emptySet2);
                resultState.setValue(emptySet2);
                return Unit.INSTANCE;
            }
            case 9:
                // Cases 9 and 10 set the query text to an empty string and the result flag to
                // false.
                queryState.setValue("");
                resultState.setValue(false);
                return Unit.INSTANCE;
            case 10:
                queryState.setValue("");
                resultState.setValue(false);
                return Unit.INSTANCE;
            case 11: {
                boolean zvalue = (Boolean) queryState.getValue();
                if (!zvalue) {
                    // Case 11 moves resultState to ChannelDetails only while queryState holds
                    // false.
                    ChannelSettingsScreen newValue = ChannelSettingsScreen.ChannelDetails;
                    resultState.setValue(newValue);
                }
                return Unit.INSTANCE;
            }
            case 12:
                queryState.setValue(null);
                resultState.setValue(true);
                return Unit.INSTANCE;
            case 13:
                queryState.setValue(false);
                resultState.setValue(true);
                return Unit.INSTANCE;
            case 14:
                queryState.setValue(false);
                resultState.setValue(true);
                return Unit.INSTANCE;
            case 15:
                queryState.setValue(false);
                resultState.setValue(true);
                return Unit.INSTANCE;
            case 16: {
                // Case 16 toggles the Boolean in resultState only while queryState is null. With
                // any value in queryState nothing changes.
                Object value10 = queryState.getValue();
                if (value10 == null) {
                    boolean zvalue = (Boolean) resultState.getValue();
                    Boolean newState = !zvalue;
                    resultState.setValue(newState);
                }
                return Unit.INSTANCE;
            }
            case 17:
                queryState.setValue(null);
                ListDefaults.setBooleanState(resultState, false);
                return Unit.INSTANCE;
            case 18: {
                LinkedHashMap entries = ImageUtils2.cache;
                SavedOutgoingTextFlight value12 = (SavedOutgoingTextFlight) queryState.getValue();
                // Returns false only when the flight in queryState is absent or not coordinated
                // and resultState holds false. Every other combination returns true; case 19 below
                // applies the same rule.
                if ((value12 == null || !value12.coordinated) && !((Boolean) resultState.getValue()).booleanValue()) {
                    z = false;
                    return z;
                }
                return z;
            }
            case 19: {
                LinkedHashMap entries = ImageUtils2.cache;
                SavedOutgoingTextFlight value = (SavedOutgoingTextFlight) queryState.getValue();
                if ((value == null || !value.coordinated) && !((Boolean) resultState.getValue()).booleanValue()) {
                    z = false;
                }
                return z;
            }
            case 20:
                // Case 20 toggles queryState. Going from true, it first sets resultState to an
                // empty string, then sets false. Going from false, it only sets true.
                if (((Boolean) queryState.getValue()).booleanValue()) {
                    resultState.setValue("");
                    queryState.setValue(false);
                } else {
                    queryState.setValue(true);
                }
                return Unit.INSTANCE;
            case 21:
                // Clears resultState only when queryState holds no string; the cast itself accepts
                // null.
                if (((String) queryState.getValue()) == null) {
                    resultState.setValue(null);
                }
                return Unit.INSTANCE;
            case 22:
                queryState.setValue(true);
                resultState.setValue(false);
                return Unit.INSTANCE;
            case 23:
                queryState.setValue(true);
                resultState.setValue(false);
                return Unit.INSTANCE;
            case 24: {
                // Cases 24 and 25 flip the Boolean in queryState, then hand resultState to
                // DoodleOverlayKt.clearPending or clearSelection respectively.
                boolean zvalue = (Boolean) queryState.getValue();
                queryState.setValue(!zvalue);
                DoodleOverlayKt.clearPending(resultState);
                return Unit.INSTANCE;
            }
            case 25: {
                boolean zvalue = (Boolean) queryState.getValue();
                queryState.setValue(!zvalue);
                DoodleOverlayKt.clearSelection(resultState);
                return Unit.INSTANCE;
            }
            case 26:
                queryState.setValue(false);
                resultState.setValue(true);
                return Unit.INSTANCE;
            case 27:
                queryState.setValue(null);
                resultState.setValue(null);
                return Unit.INSTANCE;
            default: {
                // Runs the Function0 held in resultState only when queryState is false. queryState
                // is set true before the call, so a repeated or re-entrant invoke sees true and
                // does nothing until something resets it.
                boolean zvalue = (Boolean) queryState.getValue();
                if (!zvalue) {
                    queryState.setValue(true);
                    ((Function0) resultState.getValue()).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
