// Stand-in for PlayState (GeckoLib 4): what a controller's handler answers.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
