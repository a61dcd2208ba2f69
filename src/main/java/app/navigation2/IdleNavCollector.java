/*
 * A flow collector that turns an open-invest request or an open-economic-calendar request into
 * navigation to the home route. Kind 0 expects OpenInvestRequest, and any other kind expects
 * OpenEconomicCalendarRequest. Null values are ignored. Navigation happens only while
 * navigationState is Idle, so a request that arrives in any other status is dropped, not queued.
 * Each branch passes its own NavRouteLambda to configure the navigation.
 */
package app.navigation2;

import app.media.OpenEconomicCalendarRequest;
import app.media.OpenInvestRequest;

import app.signin.ChannelStatus;
import app.signin.ChannelUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class IdleNavCollector implements FlowCollector {
    public final int kind;
    public final ChannelUiState uiState;
    public final androidx.navigation.NavHostController navigator;

    public IdleNavCollector(ChannelUiState channelUiState, androidx.navigation.NavHostController navigator, int i) {
        this.kind = i;
        this.uiState = channelUiState;
        this.navigator = navigator;
    }

    /** Navigates home only while the channel is idle. */
    public final Object emit(Object p1, Continuation p2) {
        switch (this.kind) {
            case 0:
                // The cast only checks the type; the value is read no further than the null test.
                if (((OpenInvestRequest) p1) == null) {
                    return Unit.INSTANCE;
                }
                // This reads navigationState, not transitionState, which DispatchAction changes.
                if (this.uiState.navigationState.getValue() == ChannelStatus.Idle) {
                    NavRouteLambda routeLambda = new NavRouteLambda(25);
                    this.navigator.navigate("home", routeLambda);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                if (((OpenEconomicCalendarRequest) p1) == null) {
                    return Unit.INSTANCE;
                }
                if (this.uiState.navigationState.getValue() == ChannelStatus.Idle) {
                    NavRouteLambda routeLambda1 = new NavRouteLambda(27);
                    this.navigator.navigate("home", routeLambda1);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
