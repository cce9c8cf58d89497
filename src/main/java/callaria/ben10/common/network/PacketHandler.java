/*
 * Creates the mod's single Forge SimpleChannel and registers every packet type on it, each under a
 * numeric id taken from a counter that starts at 0. init must run before any code sends through
 * INSTANCE, which stays null until then. Each instance passed to register serves only as the codec
 * and handler for its type. Its encode, decode and handle are bound as method references, and
 * decode builds the message objects that are actually sent and handled.
 */
package callaria.ben10.common.network;

import callaria.ben10.common.network.packets.ActivateOmnitrix;
import callaria.ben10.common.network.packets.ApplyArmorAttributes;
import callaria.ben10.common.network.packets.BiteAnimation;
import callaria.ben10.common.network.packets.BiteAttack;
import callaria.ben10.common.network.packets.ChangeSpeedLevel;
import callaria.ben10.common.network.packets.EjectPassengers;
import callaria.ben10.common.network.packets.EjectPassengersClient;
import callaria.ben10.common.network.packets.EnableFireAbsorb;
import callaria.ben10.common.network.packets.EnableFireTornado;
import callaria.ben10.common.network.packets.ScrollOmnitrix;
import callaria.ben10.common.network.packets.ServerSyncOmnitrix;
import callaria.ben10.common.network.packets.SetBloodEffect;
import callaria.ben10.common.network.packets.SetRidingClient;
import callaria.ben10.common.network.packets.SetRidingServer;
import callaria.ben10.common.network.packets.ShootFireball;
import callaria.ben10.common.network.packets.ShootStickyBall;
import callaria.ben10.common.network.packets.SlamOmnitrix;
import callaria.ben10.common.network.packets.SpinAttack;
import callaria.ben10.common.network.packets.StartFlying;
import callaria.ben10.common.network.packets.ToggleServerTick;
import callaria.ben10.common.network.packets.ToggleUpgradeLaser;
import callaria.ben10.common.network.packets.ToggleXLR8Mask;
import callaria.ben10.common.network.packets.UnapplyArmorAttributes;
import callaria.ben10.common.network.packets.Untransform;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    /**
     * Both sides compare against this exact string, so a peer that reports any other version is
     * refused by the predicates in init.
     */
    public static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel INSTANCE;

    /**
     * Raised once per register call, so the ids follow registration order.
     */
    private static int nextId = 0;

    public static void init() {
        // The channel is named callaria_ben10:network, and both the client and the server
        // predicate accept only a version equal to PROTOCOL_VERSION.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("callaria_ben10", "network"), () -> PROTOCOL_VERSION,
                clientVersion -> PROTOCOL_VERSION.equals(clientVersion), serverVersion -> PROTOCOL_VERSION.equals(serverVersion));
        // The order here fixes the ids: ActivateOmnitrix gets 0, ScrollOmnitrix 1, and so on up to
        // ToggleXLR8Mask at 23. Both sides must register the same types in the same order, because
        // inserting or moving a line shifts every later id.
        register(ActivateOmnitrix.class, new ActivateOmnitrix());
        register(ScrollOmnitrix.class, new ScrollOmnitrix());
        register(SlamOmnitrix.class, new SlamOmnitrix());
        register(Untransform.class, new Untransform());
        register(StartFlying.class, new StartFlying());
        register(EjectPassengers.class, new EjectPassengers());
        register(EjectPassengersClient.class, new EjectPassengersClient());
        register(ServerSyncOmnitrix.class, new ServerSyncOmnitrix());
        register(ShootFireball.class, new ShootFireball());
        register(ShootStickyBall.class, new ShootStickyBall());
        register(EnableFireTornado.class, new EnableFireTornado());
        register(EnableFireAbsorb.class, new EnableFireAbsorb());
        register(SetBloodEffect.class, new SetBloodEffect());
        register(BiteAttack.class, new BiteAttack());
        register(BiteAnimation.class, new BiteAnimation());
        register(SpinAttack.class, new SpinAttack());
        register(ToggleUpgradeLaser.class, new ToggleUpgradeLaser());
        register(ChangeSpeedLevel.class, new ChangeSpeedLevel());
        register(ToggleServerTick.class, new ToggleServerTick());
        register(SetRidingServer.class, new SetRidingServer());
        register(SetRidingClient.class, new SetRidingClient());
        register(ApplyArmorAttributes.class, new ApplyArmorAttributes());
        register(UnapplyArmorAttributes.class, new UnapplyArmorAttributes());
        register(ToggleXLR8Mask.class, new ToggleXLR8Mask());
    }

    /**
     * Binds the instance's three methods to the channel under the next id; the post-increment uses
     * the current value and then raises the counter.
     */
    private static <T extends IMessage> void register(Class<T> clazz, IMessage<T> message) {
        INSTANCE.registerMessage(nextId++, clazz, message::encode, message::decode, message::handle);
    }
}
