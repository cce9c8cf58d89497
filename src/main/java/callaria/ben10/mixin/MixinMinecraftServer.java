/*
 * Slows the whole server to the slowest transformation's rate by skipping server ticks. At the
 * start of each tickServer call it takes the lowest getSlowmo() among all players in all levels,
 * capped at 20. It adds that rate divided by 20 to an accumulator, and cancels the tick unless a
 * whole tick has built up.
 */
package callaria.ben10.mixin;

import callaria.ben10.common.aliens.Transformation;
import callaria.ben10.common.events.CommonEvents;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MixinMinecraftServer {
    /**
     * Fractional tick credit carried between calls; a tick runs only once it reaches 1, and 1 is
     * then subtracted.
     */
    private float tickProgress = 0;

    // XLR8's slow motion: the server loop still runs 20 times a second, only getSlowmo() of them tick the world
    @Inject(method = "tickServer", at = @At("HEAD"), cancellable = true)
    public void tickServer(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        // With no transformation each call adds 1, so every tick runs. With a slowmo of 5 each
        // call adds 0.25, giving 0.25, 0.5 and 0.75 (cancelled), then 1.0, which runs and resets
        // to 0: one tick in four. The minimum means one slowed player slows everyone.
        float ticksPerSecond = 20;
        for (ServerLevel level : ((MinecraftServer) (Object) this).m_129785_()) {
            for (ServerPlayer player : level.m_6907_()) {
                Transformation transformation = CommonEvents.getTransformation(player);
                if (transformation != null)
                    ticksPerSecond = Math.min(ticksPerSecond, transformation.getSlowmo());
            }
        }
        tickProgress += ticksPerSecond / 20;
        if (tickProgress < 1)
            ci.cancel();
        else
            tickProgress -= 1;
    }
}
