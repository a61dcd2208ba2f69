// Stand-in: play-services-fido's Transport.UnsupportedTransportException under the name the parcel creator pool
// app.parcel.TypedCreator throws for a transport name it does not know.
package app.parcel;

public class TransportException extends Exception {
    public TransportException(String message) {
        super(message);
    }
}
