// Stand-in: play-services-fido's UnsupportedAlgorithmIdentifierException, thrown by IntEnumValue.fromValue.
package app.records;

public class IntParseError extends Exception {
    public IntParseError(String message) {
        super(message);
    }
}
