/*
 * Injects into the living-entity render method at its call to Minecraft.getInstance. For a player
 * whose clothes wrist slot holds an activated omnitrix, it writes rotation fields on parts of the
 * model returned by m_7200_. Two poses are set: a fixed one while not slamming, and a slam pose in
 * which one part's first rotation sweeps with the slam tick count. The injection does not cancel,
 * so the rest of render runs with the edited model.
 */
package callaria.ben10.mixin.client;

import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.capabilities.OmnitrixProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class MixinLivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer {
    /**
     * Shadow of the target class's method of the same name, giving this mixin access to the
     * renderer's model of type M.
     */
    @Shadow public abstract M m_7200_();
    protected MixinLivingEntityRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }
    @OnlyIn(Dist.CLIENT)
    @Inject(method = "render*", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;getInstance()Lnet/minecraft/client/Minecraft;"))
    public void render(T pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, CallbackInfo ci) {
        if (pEntity instanceof Player) {
            pEntity.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(
                        omnitrix -> {
                            if (omnitrix.isActivated()) {
                                PlayerModel model = (PlayerModel) this.m_7200_();
                                if (!omnitrix.isSlamming()) {
                                    // Angles are written in degrees and converted to radians. This
                                    // branch leaves f_104204_ of f_102812_ and f_103374_ as they
                                    // were, while the slam branch sets them to zero.
                                    model.f_102812_.f_104203_ = (float) Math.toRadians(-90);
                                    model.f_102812_.f_104205_ = (float) Math.toRadians(-145);
                                    model.f_103374_.f_104203_ = (float) Math.toRadians(-90);
                                    model.f_103374_.f_104205_ = (float) Math.toRadians(-145);
                                    model.f_102811_.f_104203_ = (float) Math.toRadians(-90);
                                } else {
                                    model.f_102812_.f_104203_ = (float) Math.toRadians(-120);
                                    model.f_102812_.f_104204_ = (float) Math.toRadians(0);
                                    model.f_102812_.f_104205_ = (float) Math.toRadians(-145);
                                    model.f_103374_.f_104203_ = (float) Math.toRadians(-120);
                                    model.f_103374_.f_104204_ = (float) Math.toRadians(0);
                                    model.f_103374_.f_104205_ = (float) Math.toRadians(-145);
                                    // The angle starts at -90 degrees and moves a further 90
                                    // degrees for every 50 of MAX_SLAM minus the slamming ticks.
                                    // For example, with that difference at 50 the angle is -90 -
                                    // 50*90/50 = -180 degrees, and at 0 it stays at -90.
                                    model.f_102811_.f_104203_ = (float) Math.toRadians(-90 - (Omnitrix.MAX_SLAM - omnitrix.getSlammingTicks()) * 90 / 50);
                                }
                                // These writes run in both branches, so f_102811_ and f_103375_
                                // get the same f_104204_ and f_104205_ values in every activated
                                // frame.
                                model.f_102811_.f_104204_ = (float) Math.toRadians(-30);
                                model.f_102811_.f_104205_ = (float) Math.toRadians(-5);
                                model.f_103375_.f_104203_ = (float) Math.toRadians(-90);
                                model.f_103375_.f_104204_ = (float) Math.toRadians(-30);
                                model.f_103375_.f_104205_ = (float) Math.toRadians(-5);
                            }
                        });
            });
        }
    }
}
