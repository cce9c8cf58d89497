/*
 * A projectile entity with Fireball's spawn placement and tick limit (at most MAX_COUNT extra
 * moves while a player owner lasts), but with different impact effects. Hitting an entity calls
 * m_6469_ on it with 2.0f and a source built from this ball and its owner. Hitting a block places
 * a goop block, facing the struck side, in the neighbouring space if m_60795_() holds there. After
 * a hit the ball ends itself where f_46443_ is false.
 */
package callaria.ben10.common.entities;

import callaria.ben10.common.blocks.GoopBlock;
import callaria.ben10.common.blocks.ModBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class StickyBall extends AbstractHurtingProjectile {
	private static int MAX_COUNT = 20;
	private int count;

	public StickyBall(EntityType<? extends AbstractHurtingProjectile> entityType, Level level) {
		super(entityType, level);
	}

	public StickyBall(Player player, EntityType<? extends StickyBall> entityType, Level level){
		this(entityType,level);
		m_5602_(player);
		float xRot = player.m_146909_();
		float yRot = player.m_146908_();
		// Same placement math as Fireball. For yRot 90 the angle is -3PI/2, so sinYaw is 1 and
		// cosYaw about 0, which moves the start 0.3 toward -x.
		float cosYaw = Mth.m_14089_(-yRot * 0.017453292F - (float)Math.PI);
		float sinYaw = Mth.m_14031_(-yRot * 0.017453292F - (float)Math.PI);
		double x = player.m_20185_() - (double)sinYaw * 0.3;
		double y = player.m_20188_();
		double z = player.m_20189_() - (double)cosYaw * 0.3;
		m_7678_(x, y, z, yRot, xRot);
		m_20256_(player.m_20252_(0.0F));
	}

	@Nullable
	public Player getPlayerOwner() {
		Entity entity = this.m_19749_();
		return entity instanceof Player ? (Player)entity : null;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		Player player = getPlayerOwner();
		if (player != null && !player.m_213877_() && this.count < MAX_COUNT) {
			count++;
			Vec3 vec3 = this.m_20184_();
			double x = m_20185_() + vec3.f_82479_;
			double y = m_20186_() + vec3.f_82480_;
			double z = m_20189_() + vec3.f_82481_;
			m_6034_(x, y, z);
		} else {
			this.m_146870_();
		}
	}

	/**
	 * Returns false for every call.
	 */
	@Override
	protected boolean m_5931_() {
		return false;
	}

	@Override
	public boolean m_6783_(double distance) {
		return true;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		// The owner from m_19749_() is cast to LivingEntity to build the source. The amount is a
		// fixed 2.0f, whatever the ball's speed.
		result.m_82443_().m_6469_(this.m_269291_().m_269299_(this, (LivingEntity) this.m_19749_()), 2.0f);
	}

	/**
	 * Fixes the particle type to ParticleTypes.f_123753_.
	 */
	@Override
	protected ParticleOptions m_5967_() {
		return ParticleTypes.f_123753_;
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		// The target is the neighbour of the hit block on the struck face, so the goop lands in
		// the space the ball came through rather than inside the hit block.
		BlockPos offsetPos = result.m_82425_().m_121945_(result.m_82434_());
		// Places only when m_60795_() is true at that position; otherwise nothing changes. FACING
		// gets the same Direction that was used for the offset.
		if (m_9236_().m_8055_(offsetPos).m_60795_()) {
			m_9236_().m_7731_(offsetPos, ModBlocks.GOOP_BLOCK.get().m_49966_()
					.m_61124_(GoopBlock.FACING, result.m_82434_()), 3);
		}
	}


	/**
	 * Each later check overwrites an earlier one, so Y beats Z, which beats X: differences (1, -1,
	 * 0) give DOWN. If no component is exactly 1 or -1, the result stays NORTH, and a dz of 1 also
	 * maps to NORTH.
	 */
	private Direction getHitFace(BlockHitResult pResult) {
		Direction direction = Direction.NORTH;
		int differenceX = pResult.m_82425_().m_123341_() - this.m_20183_().m_123341_();
		int differenceY = pResult.m_82425_().m_123342_() - this.m_20183_().m_123342_();
		int differenceZ = pResult.m_82425_().m_123343_() - this.m_20183_().m_123343_();

		if (differenceX == 1) {
			direction = Direction.EAST;
		}
		if (differenceX == -1) {
			direction = Direction.WEST;
		}

		if (differenceZ == 1) {
			direction = Direction.NORTH;
		}
		if (differenceZ == -1) {
			direction = Direction.SOUTH;
		}
		if (differenceY == 1) {
			direction = Direction.UP;
		}
		if (differenceY == -1) {
			direction = Direction.DOWN;
		}

		return direction;
	}


	/**
	 * Unlike Fireball, no explosion follows here; the ball only ends itself when f_46443_ is
	 * false.
	 */
	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!m_9236_().f_46443_) {
			this.m_146870_();
		}
	}
}
