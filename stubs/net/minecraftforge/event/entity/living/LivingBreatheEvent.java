// Stand-in for LivingBreatheEvent (Forge 47): each tick, decides whether a living entity breathes and how its air changes.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingBreatheEvent extends LivingEvent {
    private boolean canBreathe;
    private boolean canRefillAir;
    private int consumeAirAmount;
    private int refillAirAmount;

    public LivingBreatheEvent(LivingEntity entity, boolean canBreathe, int consumeAirAmount, int refillAirAmount, boolean canRefillAir) {
        super(entity);
        this.canBreathe = canBreathe;
        this.canRefillAir = canRefillAir;
        this.consumeAirAmount = Math.max(consumeAirAmount, 0);
        this.refillAirAmount = Math.max(refillAirAmount, 0);
    }

    public boolean canBreathe() { return canBreathe; }
    public void setCanBreathe(boolean canBreathe) { this.canBreathe = canBreathe; }
    public boolean canRefillAir() { return canRefillAir; }
    public void setCanRefillAir(boolean canRefillAir) { this.canRefillAir = canRefillAir; }
    public int getConsumeAirAmount() { return consumeAirAmount; }
    public void setConsumeAirAmount(int consumeAirAmount) { this.consumeAirAmount = Math.max(consumeAirAmount, 0); }
    public int getRefillAirAmount() { return refillAirAmount; }
    public void setRefillAirAmount(int refillAirAmount) { this.refillAirAmount = Math.max(refillAirAmount, 0); }
}
