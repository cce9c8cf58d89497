/*
 * An abstract wrist-slot clothing item that is also a GeckoLib animatable, with subclasses
 * supplying the six sounds. It keeps one starting alien set for the item and draws the worn wrist
 * stack on the player's arm model. It packs the stack tag and the per-stack omnitrix capability
 * into one share tag and unpacks them again. It declares two animation controllers whose
 * animations play only when triggered by name, and each stack gets its own OmnitrixProvider when
 * created.
 */
package callaria.ben10.common.items;

import callaria.ben10.client.item.OmnitrixRenderer;
import callaria.ben10.client.util.RenderUtil;
import callaria.ben10.common.aliens.AliensSet;
import callaria.ben10.common.capabilities.OmnitrixProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothItem;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class OmnitrixItem extends ClothItem implements GeoItem {
	private static final RawAnimation ACTIVATE_ANIM = RawAnimation.begin().thenPlay("omnitrix.activate");
	/**
	 * Uses thenPlayAndHold so the last frame stays after it plays; the other three use thenPlay.
	 */
	private static final RawAnimation DEACTIVATE_ANIM = RawAnimation.begin().thenPlayAndHold("omnitrix.deactivate");
	private static final RawAnimation INCREASE_INDEX = RawAnimation.begin().thenPlay("omnitrix.increaseIndex");
	private static final RawAnimation DECREASE_INDEX = RawAnimation.begin().thenPlay("omnitrix.decreaseIndex");


	/**
	 * One cache per item instance, created with this item as the animatable.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Set once in the constructor and returned as is by getInitialSet, so every stack of this item
	 * sees the same object.
	 */
	private AliensSet initialSet;

	public OmnitrixItem(Properties prop, AliensSet initialSet) {
		super(prop, ClothesSlot.WRIST);
		// Registers this singleton item with GeckoLib so the triggerable animations declared below
		// can be synced from the server.
		SingletonGeoAnimatable.registerSyncedAnimatable(this);
		this.initialSet = initialSet;
	}

	/**
	 * Sound for a completed transformation
	 *
	 * @return sound
	 */
	public abstract SoundEvent getTransformSound();

	/**
	 * Sound for untransforming
	 *
	 * @return sound
	 */
	public abstract SoundEvent getUntransformSound();

	/**
	 * Sound for activating the omnitrix
	 *
	 * @return sound
	 */
	public abstract SoundEvent getActivationSound();

	/**
	 * Sound for rotating the dial
	 *
	 * @return sound
	 */
	public abstract SoundEvent getDialRotationSound();

	/**
	 * Sound for the omnitrix timing out
	 *
	 * @return sound
	 */
	public abstract SoundEvent getTimeoutSound();

	/**
	 * Sound for the omnitrix being recharged
	 *
	 * @return sound
	 */
	public abstract SoundEvent getRechargedSound();

	public AliensSet getInitialSet() {
		return initialSet;
	}

	/**
	 * Returns false for every player and stack.
	 */
	public boolean canDropOnDeath(Player player, ItemStack stack) {
		return false;
	}

	//Renderer & Animations function

	@OnlyIn(Dist.CLIENT)
	@Override
	public void renderCloth(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, Player player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch, PlayerModel bipedModel) {
		// Pushed here and popped at the end so the arm transform, offsets, scale and rotation do
		// not leak into later rendering.
		poseStack.m_85836_();
		bipedModel.f_102812_.m_104299_(poseStack);
		// Smaller arms get x offset 0.05 and x scale 0.9; other arms get 0.075 and 1.1. The y
		// offset of 0.4 and the other scales are the same for both.
		poseStack.m_252880_(RenderUtil.haveSmallArms(player) ? 0.05f : 0.075f, 0.4f, 0.0f);
		poseStack.m_85841_(RenderUtil.haveSmallArms(player) ? 0.9f : 1.1f, 1.1f, 1.1f);
		// rotationZYX takes the Z, Y and X angles in that order, so this turns 180 degrees about Y
		// and 180 about X, with no Z turn.
		poseStack.m_252781_(new Quaternionf().rotationZYX(0,(float) Math.toRadians(180),(float) Math.toRadians(180)));
		// Draws the stack found in the clothes inventory's wrist slot, not necessarily this item,
		// using ItemDisplayContext.NONE. If the capability is absent, nothing is drawn, but the
		// pose is still popped.
		player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(inv -> {
			Minecraft.m_91087_().m_91291_().m_269128_(inv.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()), ItemDisplayContext.NONE, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, player.m_9236_(), 0);
		});
		poseStack.m_85849_();
	}

	@Nullable
	@Override
	public CompoundTag getShareTag(ItemStack stack) {
		CompoundTag baseTag = stack.m_41783_();
		// A new tag is always returned, even when neither part is present, so this never gives
		// null.
		CompoundTag combinedTag = new CompoundTag();
		if (baseTag != null) {
			combinedTag.m_128365_("base_tag", baseTag);
		}
		// The capability state is stored next to the stack tag under its own key; readShareTag
		// reads both keys back.
		stack.getCapability(OmnitrixProvider.OMNITRIX).ifPresent(cap -> {
			combinedTag.m_128365_("capability_tag", cap.serializeNBT());
		});

		return combinedTag;
	}

	@Override
	public void readShareTag(ItemStack stack, @javax.annotation.Nullable CompoundTag nbt) {
		// A null tag changes nothing. Each key is optional: a missing base_tag leaves the stack
		// tag as it was, and a missing capability_tag leaves the capability untouched.
		if (nbt != null) {
			if (nbt.m_128441_("base_tag")) {
				CompoundTag baseTag = nbt.m_128469_("base_tag");
				stack.m_41751_(baseTag);
			}
			if (nbt.m_128441_("capability_tag")) {
				CompoundTag capabilityTag = nbt.m_128469_("capability_tag");
				stack.getCapability(OmnitrixProvider.OMNITRIX).ifPresent(cap -> {
					cap.deserializeNBT(capabilityTag);
				});
			}
		}
	}
	/**
	 * Pickup is allowed only when player.m_7500_() is true.
	 */
	@Override
	public boolean canPickUp(Player player, ItemStack stack) {
		return player.m_7500_();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Core uses a transition length of 1 and Dial uses 0. Both predicates return STOP, so
		// nothing plays until a named trigger, and callers must use these exact trigger names.
		controllers.add(new AnimationController<>(
				this,
				"Core",
				1, state -> {
					return PlayState.STOP;
				}).triggerableAnim("omnitrix.activate", ACTIVATE_ANIM).triggerableAnim("omnitrix.deactivate", DEACTIVATE_ANIM));
		controllers.add(new AnimationController<>(
				this,
				"Dial",
				0, state -> {
					return PlayState.STOP;
				}).triggerableAnim("omnitrix.increaseIndex", INCREASE_INDEX).triggerableAnim("omnitrix.decreaseIndex", DECREASE_INDEX));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		consumer.accept(new IClientItemExtensions() {
			private OmnitrixRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// The renderer is created on first request and then reused by this extension
				// object.
				if (renderer == null) {
					renderer = new OmnitrixRenderer();
				}
				return renderer;
			}
		});
	}



	/**
	 * A new provider is built for each stack, and the nbt argument is not read.
	 */
	@Nullable
	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
		return new OmnitrixProvider(stack);
	}


	public ResourceLocation getRegistryName() {
		return ForgeRegistries.ITEMS.getKey(this);
	}
}
