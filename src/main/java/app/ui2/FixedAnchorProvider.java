package app.ui2;

import app.graphics.AnchorImpl;
import app.graphics.AnchorProvider;
import app.graphics.ColorUtils;
import app.graphics.PathDrawSpec;
import androidx.compose.ui.unit.Density;
import app.unit.LayoutDirectionValue;

/** Fixed anchor provider: always uses the specified anchor. */
public final class FixedAnchorProvider implements AnchorProvider {
    public final PathDrawSpec anchorSource;
    public FixedAnchorProvider(PathDrawSpec anchorSource) { this.anchorSource = anchorSource; }
    /**
     * Size, direction and density are ignored. Each call returns a new AnchorImpl over the same
     * source.
     */
    @Override public final ColorUtils createAnchor(long anchorSize, LayoutDirectionValue layoutDirection, Density density) {
        return new AnchorImpl(anchorSource);
    }
}
