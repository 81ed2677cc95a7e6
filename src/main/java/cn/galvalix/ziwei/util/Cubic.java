/*
 * Holds four fixed coefficients; eval uses Horner's rule, three multiplies and three adds, e.g.
 * a=1, b=2, c=0, d=1 at u=1 gives 4.
 */
package cn.galvalix.ziwei.util;

/**
 * One segment of a cubic spline: a + b*u + c*u^2 + d*u^3 for u in [0, 1].
 */
public class Cubic {

    private final float a;
    private final float b;
    private final float c;
    private final float d;

    public Cubic(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public float eval(float u) {
        return ((d * u + c) * u + b) * u + a;
    }
}
