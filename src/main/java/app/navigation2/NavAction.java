/*
 * A click handler that performs one navigation step chosen by kind. Kinds 1–4, 7, 8, 10, 13 and
 * 14, and any value outside 1–17 including 0, pop the back stack. Kind 5 goes home with no
 * options, while 6 and 12 go home with a NavRouteLambda. Kind 9 goes to username_setup and 11 to
 * full_name. Kinds 15–17 go to the invest and tools routes, each with a MappingFunction.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.MappingFunction;

public final class NavAction implements Function0 {
    public final int kind;
    public final androidx.navigation.NavHostController navigator;

    public NavAction(androidx.navigation.NavHostController navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 1:
                // The boolean result of popBackStack is ignored, so an empty back stack goes
                // unreported.
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 5:
                androidx.navigation.NavHostController navigator = this.navigator;
                // Plain navigation with null arguments, unlike kinds 6 and 12, which pass a
                // builder lambda for the same route.
                navigator.navigate("home", null, null);
                return Unit.INSTANCE;
            case 6:
                NavRouteLambda routeLambda = new NavRouteLambda(1);
                this.navigator.navigate("home", (kotlin.jvm.functions.Function1) routeLambda);
                return Unit.INSTANCE;
            case 7:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 9:
                // This reuses the routeLambda local declared in case 6, because all switch cases
                // share one scope; kinds 11 and 12 do the same.
                routeLambda = new NavRouteLambda(0);
                this.navigator.navigate("username_setup", (kotlin.jvm.functions.Function1) routeLambda);
                return Unit.INSTANCE;
            case 10:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 11:
                routeLambda = new NavRouteLambda(2);
                this.navigator.navigate("full_name", (kotlin.jvm.functions.Function1) routeLambda);
                return Unit.INSTANCE;
            case 12:
                routeLambda = new NavRouteLambda(3);
                this.navigator.navigate("home", (kotlin.jvm.functions.Function1) routeLambda);
                return Unit.INSTANCE;
            case 13:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 15:
                MappingFunction mappingFunction = new MappingFunction(20);
                this.navigator.navigate("invest_full_activity", (kotlin.jvm.functions.Function1) mappingFunction);
                return Unit.INSTANCE;
            case 16:
                // Reuses the mappingFunction local from case 15, as case 17 does too.
                mappingFunction = new MappingFunction(14);
                this.navigator.navigate("tools_pip_calculator", (kotlin.jvm.functions.Function1) mappingFunction);
                return Unit.INSTANCE;
            case 17:
                mappingFunction = new MappingFunction(16);
                this.navigator.navigate("tools_economic_calendar", (kotlin.jvm.functions.Function1) mappingFunction);
                return Unit.INSTANCE;
            default:
                // Covers kind 0, kind 18 and every value outside 1–17.
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
