/*
 * Registers the mod's two projectile entity types with Forge's deferred entity registry under the
 * callaria_ben10 namespace. Each type is built lazily by its supplier in MobCategory.MISC, with
 * m_20699_(0.5F, 0.5F) and a namespaced id string.
 */
package callaria.ben10.common.entities;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
	/**
	 * Must stay declared before FIREBALL and STICKY_BALL: static fields initialize in textual
	 * order, and register() reads ENTITIES while those fields are being built.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "callaria_ben10");

	/**
	 * Fireball::new resolves to the (EntityType, Level) constructor, since that matches the
	 * builder's factory shape; the player constructor is not used here.
	 */
	public static final RegistryObject<EntityType<Fireball>> FIREBALL = register("fireball", () -> EntityType.Builder.<Fireball>m_20704_(Fireball::new, MobCategory.MISC)
			.m_20699_(0.5F, 0.5F).m_20712_(("callaria_ben10:fireball")));

	public static final RegistryObject<EntityType<StickyBall>> STICKY_BALL = register("sticky_ball", () -> EntityType.Builder.<StickyBall>m_20704_(StickyBall::new, MobCategory.MISC)
			.m_20699_(0.5F, 0.5F).m_20712_(("callaria_ben10:sticky_ball")));

	private static <T extends EntityType<?>> RegistryObject<T> register(String name, Supplier<T> supplier) {
		return ENTITIES.register(name, supplier);
	}
}
