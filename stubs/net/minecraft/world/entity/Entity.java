// Stand-in for Minecraft 1.20.1 Entity: position, look, box, movement with block collisions, water, fire, riding, capabilities.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityMountEvent;

public abstract class Entity implements Nameable, EntityAccess, CommandSource, ICapabilityProvider {
    private static int nextId = 0;

    private int id = ++nextId;
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private AABB bb;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_201939_;
    private boolean onGround;
    public float f_19789_;
    public int f_19797_;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean removed;
    private int remainingFireTicks;
    private boolean wasTouchingWater;
    private boolean wasEyeInWater;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.eyeHeight = getEyeHeight(Pose.STANDING, dimensions);
        m_6034_(0, 0, 0);
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> optional = provider.getCapability(cap, side);
            if (optional.isPresent())
                return optional;
        }
        return LazyOptional.empty();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    @Override
    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public final double m_20185_() {
        return position.f_82479_;
    }

    public final double m_20186_() {
        return position.f_82480_;
    }

    public final double m_20189_() {
        return position.f_82481_;
    }

    public double m_20188_() {
        return position.f_82480_ + eyeHeight;
    }

    public float m_20192_() {
        return eyeHeight;
    }

    public final Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public final Vec3 m_20299_(float partialTick) {
        return m_20318_(partialTick).m_82520_(0, eyeHeight, 0);
    }

    public final Vec3 m_20318_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, f_19854_, m_20185_()), Mth.m_14139_(partialTick, f_19855_, m_20186_()), Mth.m_14139_(partialTick, f_19856_, m_20189_()));
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.m_20393_(position);
    }

    public final void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    @Override
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    @Override
    public AABB m_20191_() {
        return bb;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        // Pitch is clamped to -90..90 here. Minecraft's setXRot stores any finite value and leaves
        // the clamping to turn.
        this.xRot = Mth.m_14036_(xRot, -90.0F, 90.0F);
    }

    public float m_6080_() {
        return 0.0F;
    }

    /**
     * partialTick is ignored and the current rotation is used. Minecraft interpolates the view
     * rotation for the partial tick.
     */
    public final Vec3 m_20252_(float partialTick) {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = Mth.m_14089_(yaw);
        float sinYaw = Mth.m_14031_(yaw);
        float cosPitch = Mth.m_14089_(pitch);
        return new Vec3(sinYaw * cosPitch, -Mth.m_14031_(pitch), cosYaw * cosPitch);
    }

    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    public Direction m_6374_() {
        return m_6350_();
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_246865_(Vec3 delta) {
        m_20256_(deltaMovement.m_82549_(delta));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() {
        return wasTouchingWater;
    }

    public boolean m_5842_() {
        return wasEyeInWater && wasTouchingWater;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_6047_() {
        return pose == Pose.CROUCHING;
    }

    public Pose m_20089_() {
        return pose;
    }

    public void m_20124_(Pose pose) {
        if (this.pose != pose) {
            this.pose = pose;
            m_6210_();
        }
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    public void m_6210_() {
        EntityDimensions newSize = m_6972_(pose);
        EntityEvent.Size event = new EntityEvent.Size(this, pose, dimensions, newSize, eyeHeight, getEyeHeight(pose, newSize));
        MinecraftForge.EVENT_BUS.post(event);
        dimensions = event.getNewSize();
        eyeHeight = event.getNewEyeHeight();
        bb = dimensions.m_20393_(position);
    }

    public final float m_20206_() {
        return dimensions.f_20378_;
    }

    public final float m_20205_() {
        return dimensions.f_20377_;
    }

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19797_++;
        updateInWaterState();
        if (!level.f_46443_) {
            // Nothing here is fire-immune, so every entity takes in-fire and on-fire damage. In
            // Minecraft a fire-immune entity does not burn.
            if (BlockPos.m_121921_(bb.m_82400_(-0.001)).anyMatch(pos -> level.m_8055_(pos).m_60734_() instanceof BaseFireBlock)) {
                m_6469_(m_269291_().m_269233_(), 1.0F);
                remainingFireTicks = Math.max(remainingFireTicks, 160);
            }
            // Water puts out the fire, but unlike in Minecraft it does not reset the fall
            // distance.
            if (wasTouchingWater)
                remainingFireTicks = 0;
            if (remainingFireTicks > 0) {
                if (remainingFireTicks % 20 == 0)
                    m_6469_(m_269291_().m_269549_(), 1.0F);
                remainingFireTicks--;
            }
        }
    }

    private void updateInWaterState() {
        wasTouchingWater = BlockPos.m_121921_(bb.m_82400_(-0.001)).anyMatch(pos -> level.m_8055_(pos).m_60734_() == Blocks.f_49990_);
        wasEyeInWater = level.m_8055_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_())).m_60734_() == Blocks.f_49990_;
    }

    // Moves by the given amount, stopped by the collision boxes of the blocks on the way (y first, then x, then z)
    public void move(Vec3 movement) {
        // There is no step-up, so the step-height attribute has no effect here, and x is always
        // resolved before z. Minecraft steps up onto blocks within the step height and moves along
        // z first when the z part is larger.
        List<AABB> boxes = level.getBlockCollisions(bb.m_82369_(movement));
        AABB box = bb;
        double dy = movement.f_82480_;
        for (AABB block : boxes)
            if (block.f_82288_ < box.f_82291_ && block.f_82291_ > box.f_82288_ && block.f_82290_ < box.f_82293_ && block.f_82293_ > box.f_82290_)
                dy = dy > 0 && block.f_82289_ >= box.f_82292_ - 1.0E-7 ? Math.min(dy, block.f_82289_ - box.f_82292_) : dy < 0 && block.f_82292_ <= box.f_82289_ + 1.0E-7 ? Math.max(dy, block.f_82292_ - box.f_82289_) : dy;
        box = box.m_82386_(0, dy, 0);
        double dx = movement.f_82479_;
        for (AABB block : boxes)
            if (block.f_82289_ < box.f_82292_ && block.f_82292_ > box.f_82289_ && block.f_82290_ < box.f_82293_ && block.f_82293_ > box.f_82290_)
                dx = dx > 0 && block.f_82288_ >= box.f_82291_ - 1.0E-7 ? Math.min(dx, block.f_82288_ - box.f_82291_) : dx < 0 && block.f_82291_ <= box.f_82288_ + 1.0E-7 ? Math.max(dx, block.f_82291_ - box.f_82288_) : dx;
        box = box.m_82386_(dx, 0, 0);
        double dz = movement.f_82481_;
        for (AABB block : boxes)
            if (block.f_82288_ < box.f_82291_ && block.f_82291_ > box.f_82288_ && block.f_82289_ < box.f_82292_ && block.f_82292_ > box.f_82289_)
                dz = dz > 0 && block.f_82290_ >= box.f_82293_ - 1.0E-7 ? Math.min(dz, block.f_82290_ - box.f_82293_) : dz < 0 && block.f_82293_ <= box.f_82290_ + 1.0E-7 ? Math.max(dz, block.f_82293_ - box.f_82290_) : dz;
        f_19862_ = dx != movement.f_82479_ || dz != movement.f_82481_;
        f_19863_ = dy != movement.f_82480_;
        f_201939_ = f_19863_ && movement.f_82480_ < 0;
        onGround = f_201939_;
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        m_20334_(dx != movement.f_82479_ ? 0 : deltaMovement.f_82479_, f_19863_ ? 0 : deltaMovement.f_82480_, dz != movement.f_82481_ ? 0 : deltaMovement.f_82481_);
        if (onGround)
            checkFallDamage();
        else if (dy < 0)
            f_19789_ -= (float) dy;
    }

    // Landing: the fall past three blocks hurts
    public void checkFallDamage() {
        if (f_19789_ > 3.0F)
            m_6469_(m_269291_().m_268989_(), (float) Math.ceil(f_19789_ - 3.0F));
        f_19789_ = 0;
    }

    public void m_183634_() {
        f_19789_ = 0;
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        // The force argument is ignored, and the canRide and canAddPassenger checks that Minecraft
        // makes before posting the mount event are absent.
        if (vehicle == this.vehicle || vehicle == this)
            return false;
        if (this.vehicle != null)
            m_8127_();
        if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, true)))
            return false;
        m_20124_(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null && !MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, false))) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    // What a packet from the server does: sets the vehicle without asking anyone
    public void setVehicleDirect(@Nullable Entity newVehicle) {
        if (vehicle != null)
            vehicle.passengers.remove(this);
        vehicle = newVehicle;
        if (newVehicle != null)
            newVehicle.passengers.add(this);
    }

    public void m_20153_() {
        for (int i = passengers.size() - 1; i >= 0; i--)
            passengers.get(i).m_8127_();
    }

    public final List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    @Nullable
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null)
            vehicle.m_19957_(this);
    }

    public void m_19957_(Entity passenger) {
        if (passengers.contains(passenger))
            passenger.m_6034_(m_20185_(), m_20186_() + m_20206_() * 0.75D + passenger.m_6049_(), m_20189_());
    }

    public double m_6049_() {
        return 0.0D;
    }

    public final void m_146870_() {
        removed = true;
    }

    public final boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_216990_(SoundEvent sound) {
        // The sound plays even for a silent entity, while Minecraft's one-argument playSound does
        // nothing when the entity is silent.
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), 1.0F, 1.0F);
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6783_(double sqrDistance) {
        double size = m_20205_() * 64.0D;
        return sqrDistance < size * size;
    }

    @Override
    public Component m_7755_() {
        // Gives the type's registry name as literal text, while Minecraft gives the custom name or
        // the type's translated description.
        return Component.m_237113_(type.toString());
    }

    @Override
    public void m_213846_(Component message) {
    }

    // Lets the local instance move this entity (the server for its entities, the client for its own player)
    protected boolean isControlledByLocalInstance() {
        // Any controlling passenger is ignored; in Minecraft a controlling passenger decides this
        // for ridden entities.
        return !level.f_46443_;
    }
}
