/*
 * Starts the game before each test and keeps its server player. The helpers drive play with ticks,
 * key presses, camera turns, wrist-slot equipment and direct NBT edits. The higher helpers build
 * on the lower ones in a fixed order: wear equips, activate then presses the use key, and
 * transformInto then turns the dial and slams. Omnitrix state is read through
 * CommonEvents.getOmnitrix, the same lookup the mod's handlers use.
 */
package callaria.ben10;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.items.ModItems;

import com.mojang.blaze3d.platform.InputConstants;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;

// Boots the stand-in game with the mod, as the start does, and plays it as the player would
public abstract class GameTest {
    protected Minecraft mc;
    /**
     * Server-side player, where saved state is checked; client-side state is read through
     * clientOmnitrix instead.
     */
    protected ServerPlayer player;

    @BeforeEach
    void startGame() {
        mc = Minecraft.start();
        player = mc.getServerPlayer();
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            mc.runTick();
    }

    protected void key(KeyMapping key) {
        // Only a press is sent, and ClientEvents.onKey acts on presses, so one call toggles the
        // Omnitrix once.
        mc.pressKey(key, InputConstants.PRESS);
    }

    protected void look(float yaw, float pitch) {
        mc.f_91074_.m_146922_(yaw);
        mc.f_91074_.m_146926_(pitch);
        // One tick follows so the new angles are in effect before the next key press.
        tick(1);
    }

    protected void wear(Player wearer) {
        wearer.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
            // The stack goes into the wrist slot that getOmnitrix reads, and syncToAll lets the
            // client find the same Omnitrix; the tick lets that update arrive.
            clothes.getInventory().setStackInSlot(ClothesSlot.WRIST.getID(), new ItemStack(ModItems.PROTOTYPE.get()));
            clothes.syncToAll(wearer.m_9236_());
        });
        tick(1);
    }

    protected Omnitrix omnitrix(Player wearer) {
        return CommonEvents.getOmnitrix(wearer);
    }

    protected Omnitrix clientOmnitrix() {
        return CommonEvents.getOmnitrix(mc.f_91074_);
    }

    // Changes the server's Omnitrix state through its own NBT, as a save would, and tells the client
    protected void edit(Consumer<CompoundTag> change) {
        // Reading, changing and writing back the same server Omnitrix lets a test jump straight to
        // states such as timeout or a nearly finished transformation.
        CompoundTag tag = omnitrix(player).serializeNBT();
        change.accept(tag);
        omnitrix(player).deserializeNBT(tag);
        player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> clothes.syncToAll(player.m_9236_()));
    }

    protected CompoundTag transformationTag() {
        // Returns the saved compound of the active alien, where tests read fields such as
        // rockFlying, attachDirection and usingTornado.
        return omnitrix(player).serializeNBT().m_128469_("currentTransformation");
    }

    protected void activate() {
        wear(player);
        key(KeyMappings.USE_OMNITRIX);
        // Forty ticks let the activation run; useKeyActivatesAndTheDialHoldsOnTheClient waits the
        // same time and finds activationTicks at 9.
        tick(40);
    }

    protected void transformInto(RegistryObject<Alien> alien) {
        activate();
        // The dial turns one step at a time, with 10 ticks after each step, because a turn is
        // refused while the previous one is still animating.
        while (omnitrix(player).getAliensSet().getCurrentAlien() != alien.get()) {
            mc.scroll(1);
            tick(10);
        }
        // click(true) is the slam that slamTransformsIntoTheSelectedAlien relies on; the 40 ticks
        // that follow let the transformation take effect.
        mc.click(true);
        tick(40);
    }

    protected boolean heard(String sound) {
        // Matching is by prefix, so "transform" does not match "untransform" but would match any
        // sound name that begins with transform; tests that expect a new sound clear the log
        // first.
        return mc.log.stream().anyMatch(line -> line.startsWith("sound callaria_ben10:" + sound));
    }

    protected static int vertices(Map<String, Integer> frame, String renderType) {
        // A render type that drew nothing counts as 0, so it can be asserted equal to 0 instead of
        // failing on null.
        return frame.getOrDefault(renderType, 0);
    }
}
