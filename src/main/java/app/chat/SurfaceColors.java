package app.chat;

/**
 * Surface helpers; elevation is a fixed 2 shared by all callers.
 */
public abstract class SurfaceColors {
    public static final float elevation = (float) 2;

    public static final long surfaceColor(x2.s_2 composer) {
        // Lighter tone on dark backgrounds, darker tone on light ones
        long color = s3.d0_2.x(((u2.x0_2) composer.k(u2.z0_2.a)).n) < 0.5f ? s3.d0_2.d(4285374088L) : s3.d0_2.d(4282347612L);
        return color;
    }
}
