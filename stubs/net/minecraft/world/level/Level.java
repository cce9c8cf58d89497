// Stand-in for Minecraft 1.20.1 Level: a block map (air by default), entities by id, sounds, particles and explosions recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter, LevelWriter, EntityGetter {
    public final boolean f_46443_;
    public boolean mobGriefing = true;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected long gameTime;
    private final DamageSources damageSources = new DamageSources();
    private final Consumer<String> log;

    protected Level(boolean clientSide, Consumer<String> log) {
        this.f_46443_ = clientSide;
        this.log = log;
    }

    public void log(String line) {
        log.accept(line);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * The flags argument is ignored: the state is only stored, with none of the neighbour updates,
     * client syncing or block-entity work that the game's setBlock drives from these flags.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_8055_(pos).equals(state))
            return false;
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.m_60795_())
            blocks.remove(key);
        else
            blocks.put(key, state);
        return true;
    }

    public List<AABB> getBlockCollisions(AABB area) {
        List<AABB> boxes = new ArrayList<>();
        BlockPos.m_121921_(area.m_82400_(1.0E-7)).forEach(pos -> {
            for (AABB box : m_8055_(pos).m_60812_(this, pos).m_83299_())
                boxes.add(box.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
        });
        return boxes;
    }

    // The first block face the segment enters, from the blocks' collision boxes; a segment that starts inside a box hits it at once
    public HitResult clip(Vec3 from, Vec3 to) {
        Vec3 motion = to.m_82546_(from);
        Vec3 start = from.m_82549_(motion.m_82490_(0.001D));
        List<AABB> boxes = getBlockCollisions(new AABB(from, to));
        if (motion.m_82556_() >= 1.0E-7)
            for (AABB box : boxes)
                if (box.m_82390_(start))
                    return new BlockHitResult(start, Direction.m_122372_(motion.f_82479_, motion.f_82480_, motion.f_82481_).m_122424_(), BlockPos.m_274561_(start.f_82479_, start.f_82480_, start.f_82481_), true);
        BlockHitResult best = BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
        double bestDistance = Double.MAX_VALUE;
        for (AABB box : boxes) {
            Optional<Vec3> hit = box.m_82371_(from, to);
            if (hit.isPresent() && from.m_82554_(hit.get()) < bestDistance) {
                Vec3 at = hit.get();
                bestDistance = from.m_82554_(at);
                Direction face = at.f_82479_ <= box.f_82288_ + 1.0E-7 ? Direction.WEST : at.f_82479_ >= box.f_82291_ - 1.0E-7 ? Direction.EAST
                        : at.f_82480_ <= box.f_82289_ + 1.0E-7 ? Direction.DOWN : at.f_82480_ >= box.f_82292_ - 1.0E-7 ? Direction.UP
                        : at.f_82481_ <= box.f_82290_ + 1.0E-7 ? Direction.NORTH : Direction.SOUTH;
                Vec3 inside = at.m_82520_(-face.m_122429_() * 1.0E-4, -face.m_122430_() * 1.0E-4, -face.m_122431_() * 1.0E-4);
                best = new BlockHitResult(at, face, BlockPos.m_274561_(inside.f_82479_, inside.f_82480_, inside.f_82481_), false);
            }
        }
        return best;
    }

    @Nullable
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities.values())
            if (entity != except && !entity.m_213877_() && entity.m_20191_().m_82381_(area) && filter.test(entity))
                found.add(entity);
        return found;
    }

    /**
     * Always returns true, and an entity whose id is already present replaces the earlier one; the
     * game's server level returns false for an entity whose UUID is already in the level.
     */
    @Override
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    public long m_46467_() {
        return gameTime;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public abstract void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public void m_7107_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        m_7106_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Only builds the record and logs it when not client-side; the game's explode also damages and
     * pushes entities and, depending on the interaction, breaks blocks and places fire.
     */
    public Explosion m_255391_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, new Vec3(x, y, z), radius, fire, interaction);
        if (!f_46443_)
            log(String.format("explosion at %.2f %.2f %.2f radius %.1f", x, y, z, radius));
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
