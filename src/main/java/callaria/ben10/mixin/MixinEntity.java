/*
 * Injects at the head of Entity.positionRider and checks whether the entity is a player whose
 * clothes wrist slot holds a stack with an omnitrix capability that has a current transformation.
 * If so, it cancels the vanilla placement and passes the position from the current alien's
 * getRidingPosition to the passenger's m_146884_.
 */
package callaria.ben10.mixin;

import callaria.ben10.common.capabilities.OmnitrixProvider;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class MixinEntity {
    @Inject(method = "positionRider(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"),cancellable = true)
    public void positionRider(Entity pPassenger, CallbackInfo ci) {
        // Casting through Object is needed because the mixin class is not an Entity subtype at
        // compile time, and non-players always keep the vanilla behaviour.
        if (((Entity) (Object) this) instanceof Player)
            ((Player) (Object) this).getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(
                        omnitrix -> {
                            if (omnitrix.getCurrentTransformation() != null) {
                                ci.cancel();
                                pPassenger.m_146884_(omnitrix.getCurrentAlien().getRidingPosition(pPassenger,(Player) (Object) this));
                            }
                        });
            });

    }
}
