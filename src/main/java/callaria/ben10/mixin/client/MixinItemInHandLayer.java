/*
 * Cancels the held-item layer's render at its head when the entity being drawn is a player whose
 * clothes wrist slot holds a stack with an omnitrix capability that has a current transformation.
 * In that case no items in hand are drawn for that frame. Non-player entities, players without the
 * clothes capability and wrist stacks without the omnitrix capability all fall through to the
 * normal render.
 */
package callaria.ben10.mixin.client;

import callaria.ben10.common.capabilities.OmnitrixProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandLayer.class)
public abstract class MixinItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> {


    @OnlyIn(Dist.CLIENT)
    @Inject(method = "render(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;ILnet/minecraft/world/entity/LivingEntity;FFFFFF)V", at = @At("HEAD"),cancellable = true)
    public void render(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTicks, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, CallbackInfo ci) {
        if (pEntity instanceof Player) {
            // Both capability lookups use ifPresent, so a capability missing at either step leaves
            // ci uncancelled and the layer renders as usual.
            pEntity.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(
                        omnitrix -> {
                            if (omnitrix.getCurrentTransformation() != null) {
                                // Cancelling at the head skips the whole layer, both hands
                                // included, and only a non-null transformation is checked, not its
                                // kind.
                                ci.cancel();
                            }
                        });
            });
        }

    }
}
