// Stand-in: play-services-basement's Feature under the name fc.Feature, as app.dispatch3.TokenContinuation names a
// TaskApiCall's features: the served Feature (name, version).
package fc;

public class Feature extends com.google.android.gms.common.Feature {
    public Feature(String name, long version) {
        super(name, version);
    }
}
