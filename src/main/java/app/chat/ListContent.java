/*
 * Composable content for a selectable list, in two variants chosen by kind. Kind 0 lays the items
 * out in a lazy vertical staggered grid. Its item builder is remembered and rebuilt only when the
 * items, keys, haptic feedback or selection callback change. Any other kind wraps the same four
 * values in a content box through a keyed composable lambda. Both variants skip their body when
 * the composer allows it.
 */
package app.chat;

import java.util.List;
import java.util.Set;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import app.ui2.ComposeContentLambda2;
import f3.ComposableLambdas;
import app.signal.keys.LazyGridDslKt;
import t1.Arrangement2;
import t1.PaddingModifiers;
import t1.PaddingValues2;
import t1.SpacedArrangement;
import app.lazy.FixedCells;
import app.state2.Composer;
import app.state2.Composers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
    public final int kind;
    public final List items;
    public final Set keys;
    public final HapticFeedback theme;
    public final Function1 onSelect;

    public ListContent(List items, Set keys, HapticFeedback theme, Function1 onSelect, int kind) {
        this.kind = kind;
        this.items = items;
        this.keys = keys;
        this.theme = theme;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Bit 0 of changed is forwarded, and (changed & 3) != 2 is false only when the
                    // low two bits equal 2. For example, changed = 6 gives 2, so shouldExecute may
                    // skip and the group is skipped at 171.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The grid uses eight fixed cells, 10 of padding on every side, and 8 of
                        // spacing between items in both directions.
                        FixedCells cells = new FixedCells(8);
                        float padding = 10;
                        PaddingValues2 contentPadding = new PaddingValues2(padding, padding, padding, padding);
                        float spacing = 8;
                        SpacedArrangement verticalSpacing = Arrangement2.spacedBy(spacing);
                        SpacedArrangement horizontalSpacing = Arrangement2.spacedBy(spacing);
                        List items = this.items;
                        boolean itemsChanged = composer.changedInstance(items);
                        Set keys = this.keys;
                        // The flags are joined with non-short-circuit |, so all four change checks
                        // run on every pass whatever the earlier results.
                        boolean keysChanged = itemsChanged | composer.changedInstance(keys);
                        HapticFeedback theme = this.theme;
                        boolean themeChanged = keysChanged | composer.changedInstance(theme);
                        Function1 onSelect = this.onSelect;
                        boolean anyChanged = themeChanged | composer.changed(onSelect);
                        Object remembered = composer.rememberedValue();
                        // The builder is recreated and stored when any input changed or the slot
                        // still holds Composers.Empty. Otherwise the stored WorkerQueue is reused,
                        // so the grid gets the same content function across recompositions.
                        if (anyChanged || remembered == Composers.Empty) {
                            WorkerQueue gridContent = new WorkerQueue(items, keys, theme, onSelect, 1);
                            composer.updateRememberedValue(gridContent);
                            remembered = gridContent;
                        }
                        LazyGridDslKt.LazyVerticalStaggeredGrid(cells, null, null, contentPadding, horizontalSpacing,
                                verticalSpacing, null, false, null, (Function1) remembered, composer, 1772544, 918);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The inner lambda is keyed by a fixed id and gets variant 5 of
                        // ComposeContentLambda2 with the same items, keys, haptic feedback and
                        // callback that kind 0 uses.
                        PaddingModifiers.contentBox(null, null, ComposableLambdas.composableLambda(-1637466504,
                                new ComposeContentLambda2(5, this.items, this.keys, this.theme, this.onSelect), composer),
                                composer, 3072, 7);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
