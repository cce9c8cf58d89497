/*
 * A projectile entity that counts its own ticks and calls m_146870_() once it has no player owner,
 * once that owner reports m_213877_(), or after MAX_COUNT extra moves. Until then, each tick moves
 * it a second time by its current velocity, on top of the movement done in the parent tick. When
 * it hits something while m_9236_().f_46443_ is false, it explodes with strength 2, using the
 * Forge mob-griefing result for its owner, and then ends itself.
 */
package callaria.ben10.common.entities;

import javax.annotation.Nullable;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class Fireball extends AbstractHurtingProjectile {
	/**
	 * Shared by every instance. Since count starts at 0, the moving branch runs 20 times and the
	 * 21st tick takes the else branch.
	 */
	private static int MAX_COUNT = 20;
	private int count;


	public Fireball(EntityType<? extends AbstractHurtingProjectile> entityType, Level level) {
		super(entityType, level);
	}

	public Fireball(Player player,EntityType<? extends Fireball> entityType, Level level){
		this(entityType,level);
		m_5602_(player);
		float xRot = player.m_146909_();
		float yRot = player.m_146908_();
		// 0.017453292F converts degrees to radians, and subtracting PI turns the angle half a
		// circle. For yRot 0 the angle is -PI, so cosYaw is -1 and sinYaw is about 0, which puts
		// the start 0.3 further along +z with x unchanged.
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
		// If any of the three conditions fails, control goes to the else branch; count only grows
		// on the moving path.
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
	 * Returns true for every distance, so range never rules this entity out here.
	 */
	@Override
	public boolean m_6783_(double distance) {
		return true;
	}

	@Override
	protected void m_6532_(HitResult result) {
		// The parent handling runs first; the explosion and removal run only when f_46443_ is
		// false.
		super.m_6532_(result);
		if (!m_9236_().f_46443_) {
			boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(m_9236_(), this.m_19749_());
			this.m_9236_().m_255391_(this, this.m_20185_(), m_20186_(), m_20189_(), 2f, mobGriefing, Level.ExplosionInteraction.MOB);
			this.m_146870_();
		}
	}

}
