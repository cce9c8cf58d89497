/*
 * Turns the local player's key, wheel, click and movement input into Omnitrix actions. Each
 * handler first finds the Omnitrix in the player's wrist slot through CommonEvents.getOmnitrix,
 * and skips players who wear none. State changes go to the server as packets through
 * PacketHandler. Input is also forwarded locally to the current transformation, so each alien can
 * react to it.
 */
package callaria.ben10.client.events;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.network.packets.ActivateOmnitrix;
import callaria.ben10.common.network.packets.ScrollOmnitrix;
import callaria.ben10.common.network.packets.SlamOmnitrix;
import callaria.ben10.common.network.packets.Untransform;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        Player player = Minecraft.m_91087_().f_91074_;
        Omnitrix omnitrix = CommonEvents.getOmnitrix(player);
        if (omnitrix == null)
            return;
        // The use key toggles: while transformed it asks for Untransform, otherwise for
        // ActivateOmnitrix. It fires only on a press and only while f_91080_ is null; the tests
        // assign a Screen there to show that typing into a screen does nothing.
        if (event.getKey() == KeyMappings.USE_OMNITRIX.getKey().m_84873_() && event.getAction() == InputConstants.PRESS && Minecraft.m_91087_().f_91080_ == null)
            PacketHandler.INSTANCE.sendToServer(omnitrix.getCurrentTransformation() != null ? new Untransform() : new ActivateOmnitrix());
        // Every key event, including one that just toggled the Omnitrix, also goes to the active
        // alien's own key handling.
        if (omnitrix.getCurrentTransformation() != null)
            omnitrix.getCurrentTransformation().input(event, player);
    }

    @SubscribeEvent
    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        Omnitrix omnitrix = CommonEvents.getOmnitrix(Minecraft.m_91087_().f_91074_);
        if (omnitrix != null && omnitrix.canScroll()) {
            // Math.signum reduces any wheel movement to one dial step; a delta of 3.0 sends 1 and
            // a delta of 0 sends 0. The event is cancelled only when canScroll allows a turn, so
            // at other times the wheel keeps its normal use.
            PacketHandler.INSTANCE.sendToServer(new ScrollOmnitrix((int) Math.signum(event.getScrollDelta())));
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        Player player = Minecraft.m_91087_().f_91074_;
        Omnitrix omnitrix = CommonEvents.getOmnitrix(player);
        if (omnitrix == null)
            return;
        // While transformed, clicks go to the alien. Otherwise an attack click on an activated
        // Omnitrix becomes a SlamOmnitrix packet and is cancelled, so it does not also act as a
        // normal attack.
        if (omnitrix.getCurrentTransformation() != null) {
            omnitrix.getCurrentTransformation().mouseInput(event, player);
        } else if (omnitrix.isActivated() && event.isAttack()) {
            PacketHandler.INSTANCE.sendToServer(new SlamOmnitrix());
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // Movement input is forwarded only while transformed, letting the alien read or change
        // this tick's movement input.
        Omnitrix omnitrix = CommonEvents.getOmnitrix(event.getEntity());
        if (omnitrix != null && omnitrix.getCurrentTransformation() != null)
            omnitrix.getCurrentTransformation().movementInput(event, event.getEntity());
    }
}
