// Stand-in: Compose UI's FocusStateImpl values, which Kotlin keeps module-internal, read from Java for
// q3.z_2.Inactive/ActiveParent.
package q3;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.focus.FocusStateImpl;

public final class FocusInternals {
    private FocusInternals() {}

    public static FocusState inactive() { return FocusStateImpl.Inactive; }

    public static FocusState activeParent() { return FocusStateImpl.ActiveParent; }
}
