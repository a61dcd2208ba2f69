/*
 * Keeps the tracks, users, text value, ConferenceState and scroll callback of one ParticipantTile
 * call. When invoked with a Composer, it composes ParticipantTile again with exactly those values
 * and returns Unit.
 */
package app.call;

import java.util.List;

import app.state2.ComposeUtils;
import app.state2.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListPanelContent implements Function2 {
    public final int $variant;
    public final List $tracks;
    public final List $users;
    public final String $value;
    public final ConferenceState $state;
    public final Function1 $onScroll;
    public final int $$changed;

    /**
     * The variant comes last in the parameter list and is stored as given; any value other than 0
     * takes the default branch.
     */
    public ListPanelContent(List tracks, List users, String value, ConferenceState state, Function1 onScroll, int changed, int variant) {
        this.$variant = variant;
        this.$tracks = tracks;
        this.$users = users;
        this.$value = value;
        this.$state = state;
        this.$onScroll = onScroll;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.$variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    // The stored $$changed goes through updateChangedFlags with bit 1 forced on;
                    // the flags passed to invoke are unboxed but do not reach ParticipantTile.
                    ConferenceUiKt.ParticipantTile(this.$tracks, this.$users, this.$value, this.$state, this.$onScroll, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    ConferenceUiKt.ParticipantTile(this.$tracks, this.$users, this.$value, this.$state, this.$onScroll, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
