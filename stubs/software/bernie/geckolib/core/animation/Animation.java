// Stand-in for Animation (GeckoLib 4): a baked animation's name and length in ticks (no keyframes here).
package software.bernie.geckolib.core.animation;

public record Animation(String name, double length) {
    /**
     * GeckoLib also has LOOP and DEFAULT.
     */
    public enum LoopType {
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME
    }

    public record QueuedAnimation(Animation animation, LoopType loopType) {
    }
}
