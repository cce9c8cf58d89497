// Stand-in for AnimationController (GeckoLib 4): runs triggered animations through their states, timed in ticks.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final double transitionLength;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected State animationState = State.STOPPED;
    protected RawAnimation triggeredAnimation;
    protected RawAnimation currentRawAnimation;
    protected Animation.QueuedAnimation currentAnimation;
    private final List<Animation.QueuedAnimation> queue = new ArrayList<>();
    private boolean pendingStart;
    private double startTick;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null)
            return false;
        if (anim == triggeredAnimation && animationState != State.STOPPED)
            return true;
        triggeredAnimation = anim;
        currentRawAnimation = anim;
        currentAnimation = null;
        pendingStart = true;
        animationState = State.TRANSITIONING;
        return true;
    }

    /**
     * This stub only times the queued stages and sets the state: the transition is a plain wait of
     * transitionLength ticks and no keyframe reaches any bone, unlike GeckoLib, whose process
     * interpolates into the first stage and applies keyframes to the model's bones.
     */
    public void process(AnimationState<T> state, double tick, Function<String, Animation> animations) {
        if (triggeredAnimation == null) {
            if (stateHandler.handle(state) == PlayState.STOP)
                stop();
            return;
        }
        if (pendingStart) {
            pendingStart = false;
            startTick = tick;
            queue.clear();
            for (RawAnimation.Stage stage : triggeredAnimation.getAnimationStages()) {
                Animation animation = animations.apply(stage.animationName());
                if (animation == null) {
                    stop();
                    return;
                }
                queue.add(new Animation.QueuedAnimation(animation, stage.loopType()));
            }
        }
        if (queue.isEmpty()) {
            stop();
            return;
        }
        double elapsed = tick - startTick - transitionLength;
        currentAnimation = queue.get(0);
        if (elapsed < 0) {
            animationState = State.TRANSITIONING;
            return;
        }
        for (Animation.QueuedAnimation queued : queue) {
            currentAnimation = queued;
            if (elapsed < queued.animation().length()) {
                animationState = State.RUNNING;
                return;
            }
            elapsed -= queued.animation().length();
        }
        if (currentAnimation.loopType() == Animation.LoopType.HOLD_ON_LAST_FRAME)
            animationState = State.PAUSED;
        else
            stop();
    }

    public void stop() {
        animationState = State.STOPPED;
        triggeredAnimation = null;
        currentRawAnimation = null;
        currentAnimation = null;
        pendingStart = false;
    }

    public State getAnimationState() {
        return animationState;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public Animation.QueuedAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
