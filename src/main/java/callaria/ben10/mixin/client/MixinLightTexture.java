/*
 * Replaces the float local that updateLightTexture stores with ordinal 7, its eighth float local,
 * with Ben10.LIGHT_LEVEL. This happens while the local player's omnitrix in the clothes wrist slot
 * holds an Upgrade.UpgradeTransformation. Otherwise the stored value passes through unchanged.
 */
package callaria.ben10.mixin.client;

import callaria.ben10.Ben10;
import callaria.ben10.common.aliens.Upgrade;
import callaria.ben10.common.capabilities.OmnitrixProvider;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LightTexture.class)
public class MixinLightTexture {
    @ModifyVariable(method = "updateLightTexture",at = @At(value = "STORE"),ordinal = 7)
    private float modifyNightVision(float nightVisionScale) {
        // The holder lets the lambdas below set a result, since they cannot assign a local, and it
        // starts at the incoming value so vanilla is the fallback.
        AtomicReference<Float> light = new AtomicReference<>(nightVisionScale);
        // Skips the lookup when m_146895_ returns null, so the value is returned untouched.
        if (!(Minecraft.m_91087_().f_91074_.m_146895_() == null)) {
            Minecraft.m_91087_().f_91074_.m_146895_().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(
                        omnitrix -> {
                            // The instanceof test alone already fails for null, so only upgrade
                            // transformations change the light.
                            if (omnitrix.getCurrentTransformation() != null && omnitrix.getCurrentTransformation() instanceof Upgrade.UpgradeTransformation) {
                                light.set(Ben10.LIGHT_LEVEL);
                            }
                        });
            });
        }
        return light.get();
    }
}
