// Stand-in for Minecraft 1.20.1 LivingEntity: attributes, health and damage, breathing, walking/swimming physics, spin attack.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    public float f_20900_;
    public float f_20902_;
    public boolean f_20899_;
    public int f_19802_;
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private float health;
    private float lastHurt;
    private int airSupply = 300;
    private int autoSpinAttackTicks;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Attribute attribute : defaultAttributes())
            attributes.put(attribute, new AttributeInstance(attribute));
        health = m_21233_();
    }

    protected List<Attribute> defaultAttributes() {
        return List.of(Attributes.f_22276_, Attributes.f_22279_, ForgeMod.SWIM_SPEED.get(), ForgeMod.STEP_HEIGHT_ADDITION.get());
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        // An attribute not listed in defaultAttributes makes this throw a NullPointerException,
        // where Minecraft throws an IllegalArgumentException.
        return attributes.get(attribute).m_22135_();
    }

    public Map<Attribute, AttributeInstance> getAttributes() {
        return attributes;
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Mth.m_14036_(health, 0.0F, m_21233_());
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int air) {
        airSupply = air;
    }

    public int m_6062_() {
        return 300;
    }

    public RandomSource m_217043_() {
        return random;
    }

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
            return false;
        if (m_9236_().f_46443_ || health <= 0)
            return false;
        // Health drops by the raw amount here, with no armor, effects, absorption, LivingHurtEvent
        // or LivingDamageEvent. Unlike in Minecraft, reaching zero health never leads to death.
        if (f_19802_ > 10) {
            if (amount <= lastHurt)
                return false;
            m_21153_(health - (amount - lastHurt));
        } else {
            f_19802_ = 20;
            m_21153_(health - amount);
        }
        lastHurt = amount;
        m_9236_().log("damage " + m_7755_().getString() + " " + amount + " (" + source.m_19385_() + "), health " + health + "/" + m_21233_());
        return true;
    }

    public void m_204079_(int ticks) {
        autoSpinAttackTicks = ticks;
        m_20124_(Pose.SPIN_ATTACK);
    }

    public boolean m_21209_() {
        return autoSpinAttackTicks > 0;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_19802_ > 0)
            f_19802_--;
        if (!m_9236_().f_46443_ && m_6084_()) {
            boolean canBreathe = !m_5842_();
            LivingBreatheEvent event = new LivingBreatheEvent(this, canBreathe, 1, 4, canBreathe);
            MinecraftForge.EVENT_BUS.post(event);
            if (!event.canBreathe()) {
                m_20301_(airSupply - event.getConsumeAirAmount());
                if (airSupply <= -20) {
                    m_20301_(0);
                    m_6469_(m_269291_().m_269063_(), 2.0F);
                }
            }
            if (event.canRefillAir())
                m_20301_(Math.min(airSupply + event.getRefillAirAmount(), m_6062_()));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (autoSpinAttackTicks > 0 && --autoSpinAttackTicks == 0)
            m_20124_(Pose.STANDING);
        if (isControlledByLocalInstance())
            aiStep();
    }

    protected void aiStep() {
        if (m_20202_() == null)
            travel();
    }

    // Walking, jumping, swimming and falling for one tick, from xxa/zza/jumping
    protected void travel() {
        // The jump is a fixed 0.42 upward, with no sprint boost, jump-boost effect or block jump
        // factor as in Minecraft.
        if (f_20899_ && m_20096_())
            m_20334_(m_20184_().f_82479_, 0.42D, m_20184_().f_82481_);
        boolean inWater = m_20069_();
        float speed = inWater ? 0.02F * (float) m_21133_(ForgeMod.SWIM_SPEED.get()) : m_20096_() ? (float) m_21133_(Attributes.f_22279_) : 0.02F;
        Vec3 input = new Vec3(f_20900_, 0, f_20902_);
        if (input.m_82556_() > 1.0E-7) {
            Vec3 scaled = (input.m_82556_() > 1 ? input.m_82541_() : input).m_82490_(speed);
            float sin = Mth.m_14031_(m_146908_() * ((float) Math.PI / 180F));
            float cos = Mth.m_14089_(m_146908_() * ((float) Math.PI / 180F));
            m_246865_(new Vec3(scaled.f_82479_ * cos - scaled.f_82481_ * sin, 0, scaled.f_82481_ * cos + scaled.f_82479_ * sin));
        }
        move(m_20184_());
        Vec3 delta = m_20184_();
        if (inWater) {
            m_20334_(delta.f_82479_ * 0.8D, delta.f_82480_ * 0.8D - 0.02D + (f_20899_ ? 0.04D : 0), delta.f_82481_ * 0.8D);
        } else {
            double friction = m_20096_() ? 0.546D : 0.91D;
            m_20334_(delta.f_82479_ * friction, (delta.f_82480_ - 0.08D) * 0.98D, delta.f_82481_ * friction);
        }
    }
}
