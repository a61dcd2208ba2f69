// Stand-in: Compose UI's Modifier.Node internals (kindSet, aggregateChildKindSet, parent), which Kotlin keeps
// module-internal, read from Java for the minified names l3.Z/c/d/e (see l3/FocusNodeNames.kt); each hands on
// to the real node.
package l3;

import androidx.compose.ui.Modifier;

public final class NodeInternals {
    private NodeInternals() {}

    public static int kindSet(Modifier.Node node) { return node.getKindSet$ui_release(); }

    public static int aggregateChildKindSet(Modifier.Node node) { return node.getAggregateChildKindSet$ui_release(); }

    public static Modifier.Node parent(Modifier.Node node) { return node.getParent$ui_release(); }
}
