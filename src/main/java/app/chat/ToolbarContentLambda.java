/*
 * Renders admin-screen toolbar content in one of two forms chosen by the constructor. Variant 0
 * builds a Scaffold whose title slot shows ScreenButtonContent and whose navigation slot is a new
 * instance of this class in variant 1. Variant 1 renders an IconButton that runs onClick, with
 * ScreenButtonContent as its icon. Both forms take their colors from the shared
 * AdminManagementColors.
 */
package app.chat;

import app.lambdas.ComposableLambda;
import app.lambdas.ComposableLambdas;
import app.material.ButtonDefaults;
import app.material.IconButtonComponents;
import app.material.ScaffoldComponents;
import app.state2.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {

    public final int variant;

    public final Function0 onClick;

    public final AdminManagementColors colors;

    /**
     * Argument order decides the variant: (colors, onClick) gives 0, the scaffold form, while
     * (onClick, colors) below gives 1, the icon button. Swapping the arguments silently switches
     * the rendered form.
     */
    public ToolbarContentLambda(AdminManagementColors colors, Function0 onClick) {
        this.variant = 0;
        this.onClick = onClick;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int changed = ((Number) changedObject).intValue();
        AdminManagementColors adminManagementColors = this.colors;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposableLambda titleContent = ComposableLambdas.composableLambda(92321477, new ScreenButtonContent(adminManagementColors, 3), composer);
                    ComposableLambda navigationContent = ComposableLambdas.composableLambda(-1632286845, new ToolbarContentLambda(this.onClick, adminManagementColors), composer);
                    float elevation = ButtonDefaults.Elevation;
                    long screenColor = adminManagementColors.screen;
                    // The first two color arguments of buttonColors are both colors.screen, and
                    // the remaining colors are passed as 0.
                    ScaffoldComponents.Scaffold(titleContent, null, navigationContent, null, 0.0f, null, ButtonDefaults.buttonColors(screenColor, screenColor, 0L, 0L, 0L, composer, 28), composer, 390, 186);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                Composer composer2 = (Composer) composerObject;
                if (composer2.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposableLambda iconContent = ComposableLambdas.composableLambda(-1867223994, new ScreenButtonContent(adminManagementColors, 0), composer2);
                    // The onClick here is the one the variant 0 path passed to the navigation
                    // instance, so a tap runs the action given to the scaffold's instance.
                    IconButtonComponents.IconButton(this.onClick, null, false, null, null, iconContent, composer2, 196608, 30);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public ToolbarContentLambda(Function0 onClick, AdminManagementColors colors) {
        this.variant = 1;
        this.onClick = onClick;
        this.colors = colors;
    }
}
