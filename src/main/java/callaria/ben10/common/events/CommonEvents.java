/*
 * Routes player events on both sides to the worn Omnitrix and its current transformation.
 * getOmnitrix finds the Omnitrix as a capability of the stack in the player's clothes wrist slot,
 * and getTransformation narrows that to the alien in use. Each handler looks one of them up again
 * on every event and does nothing when none is found. The resulting behaviour belongs to Omnitrix
 * and Transformation, which these handlers call on tick, resize, attack, breathing, entity
 * interaction and dismount.
 */
package callaria.ben10.common.events;

import callaria.ben10.common.aliens.Stinkfly;
import callaria.ben10.common.aliens.Transformation;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.capabilities.OmnitrixProvider;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommonEvents {

    @Nullable
    public static Omnitrix getOmnitrix(Entity entity) {
        // The holder is an AtomicReference because the lambdas can only set an effectively final
        // object. It stays null when the entity is not a Player, has no clothes capability, or its
        // wrist stack has no Omnitrix capability.
        AtomicReference<Omnitrix> omnitrix = new AtomicReference<>();
        if (entity instanceof Player)
            entity.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes ->
                    clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix::set));
        return omnitrix.get();
    }

    @Nullable
    public static Transformation getTransformation(Entity entity) {
        Omnitrix omnitrix = getOmnitrix(entity);
        return omnitrix == null ? null : omnitrix.getCurrentTransformation();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Omnitrix omnitrix = getOmnitrix(event.player);
        // PlayerTickEvent fires in both START and END phases; only END ticks the Omnitrix, so it
        // advances once per player tick, after the player's own update.
        if (event.phase == TickEvent.Phase.END && omnitrix != null)
            omnitrix.tick(event.player);
    }

    @SubscribeEvent
    public static void onSize(EntityEvent.Size event) {
        Transformation transformation = getTransformation(event.getEntity());
        // The alien gets the size event whenever the entity's dimensions are recalculated, so it
        // can change the size being set.
        if (transformation != null)
            transformation.getAlien().updateBoundingBoxes(transformation, event);
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        Transformation transformation = getTransformation(event.getEntity());
        // LivingAttackEvent can be cancelled before damage is dealt, so the transformation can
        // inspect or refuse each hit.
        if (transformation != null)
            transformation.onHurt(event);
    }

    @SubscribeEvent
    public static void onBreathe(LivingBreatheEvent event) {
        Transformation transformation = getTransformation(event.getEntity());
        if (transformation != null)
            transformation.canBreath(event);
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        Transformation transformation = getTransformation(event.getEntity());
        // The interaction is passed on only when the level's f_46443_ flag is true.
        if (transformation != null && event.getLevel().f_46443_)
            transformation.playerInteract(event);
    }

    @SubscribeEvent
    public static void onMount(EntityMountEvent event) {
        // The check is made on the entity being ridden, so a dismount from a Stinkfly is refused
        // while canDismount is false. The carrying test expects the rider to stay mounted until
        // the Stinkfly player clicks.
        if (event.isDismounting() && getTransformation(event.getEntityBeingMounted()) instanceof Stinkfly.StinkflyTransformation stinkfly && !stinkfly.canDismount())
            event.setCanceled(true);
    }
}
