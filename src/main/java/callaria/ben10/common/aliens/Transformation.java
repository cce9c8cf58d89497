/*
 * Holds the state of one active alien form for a player: its Alien, a flying flag, a tick counter,
 * a slowmo value and the Omnitrix it came from. Player events are routed into tick, input,
 * movementInput, playerInteract, onHurt and canBreath. Many of these, along with applyAttributes,
 * removeAttributes and startFlying, are empty hooks that subclasses override. transform and
 * untransform only call the attribute hooks, and setFlying always calls startFlying. The state
 * round-trips through NBT, while rendering is handed to the Alien and GeckoLib animation uses one
 * controller.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.common.capabilities.Omnitrix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

public class Transformation implements GeoAnimatable, INBTSerializable<CompoundTag>
{

    /**
     * One fixed UUID lets setAttribute find and replace its own modifier, so each attribute
     * carries at most one modifier from this code.
     */
    public static final UUID ATTRIBUTE_UUID = UUID.fromString("931d9762-4e36-46a6-ab4f-7a2e38d80d3b");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this, false);

    private Alien alien;
    private boolean flying;
    private int tickCount = 0;
    /**
     * Starts at 20 and is saved and restored with the other fields.
     */
    private float slowmo = 20;
    private Omnitrix omnitrix;

    public Transformation(Alien alien, Omnitrix omnitrix)
    {
        this.alien = alien;
        this.omnitrix = omnitrix;
    }

    public Omnitrix getOmnitrix()
    {
        return omnitrix;
    }

    public final Alien getAlien()
    {
        return alien;
    }

    public final int getTickCount()
    {
        return tickCount;
    }

    public final boolean isFlying()
    {
        return flying;
    }

    /**
     * startFlying runs on every call, including when flying is set to false, so an override must
     * check isFlying itself.
     */
    public final void setFlying(boolean flying, Player player)
    {
        this.flying = flying;
        startFlying(player);
    }

    protected void startFlying(Player player)
    {

    }

    /**
     * The counter rises on every call and is saved in NBT, so it carries on after a reload. While
     * flying, f_19789_ is reset to zero on each tick.
     */
    public void tick(Player player)
    {
        tickCount++;
        if (isFlying())
            player.f_19789_ = 0;
    }

    public void mouseInput(InputEvent.InteractionKeyMappingTriggered event, Player player)
    {

    }

    public void input(InputEvent.Key event, Player player)
    {

    }

    public void movementInput(MovementInputUpdateEvent event, Player player)
    {
        // Flight steering only applies while the flag is set and m_20096_() is false.
        if (this.isFlying() && !player.m_20096_())
            fly(event, player);
    }

    public void transform(Player player)
    {
        applyAttributes(player);
    }

    public void untransform(Player player)
    {
        removeAttributes(player);
    }

    /**
     * Does nothing when the attribute instance is missing or when m_9236_().f_46443_ is true. An
     * amount of 0 removes the modifier with this UUID. Any modifier whose amount or operation
     * differs is also removed in that call. If no modifier is present, a new one is added. For
     * example, calling with 20 twice adds it once and leaves it alone the second time.
     */
    public static void setAttribute(Player entity, String name, Attribute attribute, UUID uuid, double amount,
                                    AttributeModifier.Operation operation)
    {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance == null || entity.m_9236_().f_46443_)
            return;
        AttributeModifier modifier = instance.m_22111_(uuid);
        if (amount == 0 || (modifier != null && (modifier.m_22218_() != amount || modifier.m_22217_() != operation)))
            instance.m_22120_(uuid);
        else
        {
            modifier = instance.m_22111_(uuid);
            if (modifier == null)
            {
                modifier = new AttributeModifier(uuid, name, amount, operation);
                instance.m_22118_(modifier);
            }
        }
    }

    protected void removeAttributes(Player player)
    {

    }

    public void applyAttributes(Player player)
    {

    }

    protected void fly(MovementInputUpdateEvent event, Player player)
    {
        // Starts from a zero vector. With both vertical flags set, +1 and -1 cancel to a y of 0.
        Vec3 flyingVector = Vec3.f_82478_;
        if (event.getInput().f_108572_)
            flyingVector = flyingVector.m_82520_(0, 1, 0);
        if (event.getInput().f_108573_)
            flyingVector = flyingVector.m_82520_(0, -1, 0);

        // The two horizontal inputs go on x and z, then the vector is rotated by the negated
        // m_6080_() angle in radians so that it follows the player's facing.
        flyingVector = flyingVector.m_82520_(event.getInput().f_108566_, 0, event.getInput().f_108567_).m_82524_((float) -Math.toRadians(player.m_6080_()));

        // The velocity is replaced outright, so with no input the player stops in mid-air.
        player.m_20256_(flyingVector);
    }

    public void playerInteract(PlayerInteractEvent.EntityInteract event)
    {

    }

    @Override
    public CompoundTag serializeNBT()
    {
        CompoundTag compound = new CompoundTag();
        // The alien is stored by its registry name. The Omnitrix is not written at all.
        compound.m_128359_("alien", alien.getRegistryName().toString());
        compound.m_128379_("flying", flying);
        compound.m_128405_("tickCount", tickCount);
        compound.m_128350_("slowmo", slowmo);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt)
    {
        // The alien is looked up again by that name. The omnitrix field keeps its constructor
        // value.
        alien = Alien.ALIENS_REGISTRY.get().getValue(new ResourceLocation(nbt.m_128461_("alien")));
        flying = nbt.m_128471_("flying");
        tickCount = nbt.m_128451_("tickCount");
        slowmo = nbt.m_128457_("slowmo");
    }

    @OnlyIn(Dist.CLIENT)
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, Player livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch)
    {
        alien.render(poseStack, bufferSource, packedLight, livingEntity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch, this);
    }

    public void onHurt(LivingAttackEvent event)
    {

    }

    public void canBreath(LivingBreatheEvent event)
    {

    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        // A single controller named "Alien" with a transition length of 0, whose handler always
        // returns STOP.
        controllers.add(new AnimationController<>(this, "Alien", 0, state -> PlayState.STOP));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }

    @Override
    public double getTick(Object o)
    {
        // The argument is ignored, and the tick comes from RenderUtils.
        return RenderUtils.getCurrentTick();
    }

    public boolean shouldRender(Player currentPlayer)
    {
        return true;
    }

    public float getSlowmo()
    {
        return slowmo;
    }

    public void setSlowmo(float slowmo)
    {
        this.slowmo = slowmo;
    }
}
