/*
 * Stand-in for the particle-system library's rotation initializer (see particles.PanelHolder):
 * each particle starts turned by an angle between hLow and hHigh degrees.
 */
package initializers;

public final class RotationSpec {
    public int hLow;
    public int hHigh;
}
