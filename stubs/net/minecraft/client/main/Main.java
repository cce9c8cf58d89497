// Stand-in for Minecraft 1.20.1 client Main: starts the game with the mods, then reads one command a line in place of keyboard, mouse and screen.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import grillo78.clothes_mod.common.capabilities.ClothesInvWrapper;
import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothItem;
import grillo78.clothes_mod.common.items.ClothesSlot;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    /**
     * The arguments are ignored; the game's main parses launch options such as the user, game
     * directory and window size before building the client.
     */
    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        Minecraft mc = Minecraft.start();
        printRegistrations(mc, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads one command per line from standard input until end of stream, where the game
        // instead runs its render loop until the window closes.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank())
                continue;
            out.println("> " + line.trim());
            try {
                run(mc, line.trim().split("\\s+"), out);
            } catch (RuntimeException e) {
                out.println("  malformed command (" + e + "): " + line.trim());
            }
            mc.log.forEach(entry -> out.println("  " + entry));
            mc.log.clear();
            mc.f_91073_.particles.forEach((type, count) -> out.println("  particles " + type + " x" + count));
            mc.f_91073_.particles.clear();
        }
    }

    private static void printRegistrations(Minecraft mc, PrintStream out) {
        out.println("Mods loaded: " + ModList.get().getMods());
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            var keys = registry.getKeys().stream().filter(key -> !key.m_135827_().equals("minecraft") && !key.m_135827_().equals("forge")).toList();
            if (!keys.isEmpty())
                out.println("Registry " + registry.getRegistryName() + ": " + keys);
            if (registry.getRegistryName().m_135815_().equals("creative_mode_tab"))
                for (Object tab : registry.getValues())
                    out.println("  tab " + ((CreativeModeTab) tab).m_40786_().getString() + " lists " + ((CreativeModeTab) tab).m_260957_());
        }
        NetworkRegistry.CHANNELS.forEach((name, channel) -> out.println("Network channel " + name + ": " + channel.getMessageCount() + " messages"));
        mc.f_91066_.keyMappings.forEach(key -> out.println("Key mapping " + key.m_90860_() + " = " + key.getKey().m_84873_()));
        mc.m_91290_().renderers.forEach((type, renderer) -> out.println("Entity renderer " + type + ": " + renderer.getClass().getSimpleName()));
        mc.m_91290_().playerRenderers.forEach((skin, renderer) -> out.println("Player layers (" + skin + "): "
                + ((LivingEntityRenderer<?, ?>) renderer).getLayers().stream().map(layer -> layer.getClass().getSimpleName()).toList()));
        out.println("GUI overlays: " + mc.overlays.keySet());
        out.println("Extra models: " + mc.additionalModels);
    }

    private static void run(Minecraft mc, String[] w, PrintStream out) {
        ServerPlayer player = mc.getServerPlayer();
        switch (w[0]) {
            case "wear" -> {
                Item item = findItem(w[1]);
                player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                    clothes.getInventory().setStackInSlot(((ClothItem) item).getSlot().getID(), new ItemStack(item));
                    clothes.syncToAll(player.m_9236_());
                });
                out.println("  wearing " + item);
            }
            case "take" -> player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                ItemStack taken = ((ClothesInvWrapper) clothes).take(player, ClothesSlot.WRIST.getID());
                clothes.syncToAll(player.m_9236_());
                out.println(taken.m_41619_() ? "  cannot take the wrist item" : "  took " + taken);
            });
            case "gamemode" -> {
                player.creative = w[1].equals("creative");
                mc.f_91074_.creative = player.creative;
                out.println("  game mode " + w[1]);
            }
            case "key" -> mc.pressKey(findKey(mc, w[1]), w.length > 2 && w[2].equals("release") ? InputConstants.RELEASE : InputConstants.PRESS);
            case "scroll" -> out.println(mc.scroll(Double.parseDouble(w[1])) ? "  scroll taken by a mod" : "  scroll");
            case "attack", "use" -> out.println(mc.click(w[0].equals("attack")) ? "  " + w[0] + " taken by a mod" : "  " + w[0]);
            case "move" -> {
                if (!java.util.List.of("forward", "back", "left", "right", "jump", "sneak").contains(w[1]))
                    throw new IllegalArgumentException("no such movement " + w[1]);
                if (w.length > 2 && w[2].equals("release"))
                    mc.heldKeys.remove(w[1]);
                else
                    mc.heldKeys.add(w[1]);
            }
            case "tick" -> {
                int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < ticks; i++)
                    mc.runTick();
            }
            case "join" -> out.println("  " + w[1] + " joined as #" + mc.join(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), false).m_19879_());
            case "interact" -> mc.interact(findPlayer(player, w[1]));
            case "block" -> {
                Block block = switch (w[4]) {
                    case "stone" -> Blocks.f_50069_;
                    case "fire" -> Blocks.f_50083_;
                    case "water" -> Blocks.f_49990_;
                    case "air" -> Blocks.f_50016_;
                    default -> throw new IllegalArgumentException("no such block " + w[4]);
                };
                player.m_284548_().m_7731_(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), block.m_49966_(), 3);
            }
            // Moves only the client player; the server copy catches up when the next tick sends
            // the client position, unlike the game's teleport command, which the server applies.
            case "tp" -> mc.f_91074_.m_6034_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "look" -> {
                mc.f_91074_.m_146922_(Float.parseFloat(w[1]));
                mc.f_91074_.m_146926_(Float.parseFloat(w[2]));
                mc.f_91074_.f_20885_ = mc.f_91074_.f_20883_ = Float.parseFloat(w[1]);
            }
            case "state" -> printState(player, out);
            case "render" -> mc.renderFrame().forEach((type, count) -> out.println("  vertices " + type + ": " + count));
            default -> out.println("  unknown command: " + w[0]);
        }
    }

    private static void printState(ServerPlayer player, PrintStream out) {
        for (Player p : player.m_9236_().m_6907_()) {
            out.printf("  %s #%d health %.1f/%.1f air %d at %.2f %.2f %.2f pose %s size %.2fx%.2f%s%s%n", p.getScoreboardName(), p.m_19879_(), p.m_21223_(), p.m_21233_(), p.m_20146_(),
                    p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_20089_(), p.m_20205_(), p.m_20206_(), p.m_20096_() ? " on ground" : "",
                    p.m_20202_() == null ? "" : " riding " + p.m_20202_().m_7755_().getString());
            for (Map.Entry<?, AttributeInstance> attribute : p.getAttributes().entrySet())
                out.printf("    %s = %.3f%n", attribute.getKey(), attribute.getValue().m_22135_());
        }
        player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
            ItemStack wrist = clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID());
            CompoundTag saved = wrist.m_41739_(new CompoundTag());
            out.println("  wrist: " + (wrist.m_41619_() ? "nothing" : saved));
        });
    }

    private static Item findItem(String name) {
        return ForgeRegistries.ITEMS.getKeys().stream().filter(key -> key.toString().equals(name) || key.m_135815_().equals(name)).findFirst()
                .map(ForgeRegistries.ITEMS::getValue).orElseThrow(() -> new IllegalArgumentException("no such item " + name));
    }

    private static KeyMapping findKey(Minecraft mc, String name) {
        return mc.f_91066_.keyMappings.stream().filter(key -> key.m_90860_().endsWith("." + name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no such key " + name));
    }

    private static Player findPlayer(ServerPlayer player, String name) {
        return player.m_9236_().m_6907_().stream().filter(p -> p.getScoreboardName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no such player " + name));
    }
}
