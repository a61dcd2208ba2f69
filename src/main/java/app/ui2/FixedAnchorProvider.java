package app.ui2;

import androidx.compose.ui.graphics.Outline;
import app.graphics.AnchorProvider;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** Fixed anchor provider: always uses the specified anchor. */
public final class FixedAnchorProvider implements AnchorProvider {
    public final Path anchorSource;
    public FixedAnchorProvider(Path anchorSource) { this.anchorSource = anchorSource; }
    /**
     * Size, direction and density are ignored. Each call returns a new Outline.Generic over the same
     * source.
     */
    @Override public final Outline createAnchor(long anchorSize, LayoutDirection layoutDirection, Density density) {
        return new Outline.Generic(anchorSource);
    }
}
