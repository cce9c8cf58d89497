// Stand-in for Minecraft 1.20.1 Minecraft (the client) with its integrated server: loads the mods, plays a single-player world tick by tick, draws frames.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Minecraft {
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public Screen f_91080_;
    public final List<String> log = new ArrayList<>();
    public final Set<String> heldKeys = new HashSet<>();
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    public final Set<ResourceLocation> additionalModels = new LinkedHashSet<>();
    private final Window window = new Window(427, 240);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ModelManager modelManager = new ModelManager();
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    /**
     * Never assigned, so every frame and overlay gets a partial tick of 0, whereas the game varies
     * it between ticks to interpolate motion.
     */
    private float partialTick;

    /**
     * Returns null until start has run; in the game the instance is set as soon as the client is
     * constructed.
     */
    public static Minecraft m_91087_() {
        return instance;
    }

    // Loads the mods once per JVM, as Forge does at game start, then opens a new single-player world
    public static Minecraft start() {
        if (instance == null) {
            instance = new Minecraft();
            ModLoader.load();
            instance.registerClient();
        }
        instance.newWorld();
        return instance;
    }

    @SuppressWarnings("unchecked")
    private void registerClient() {
        ModLoader.postModBus(new FMLClientSetupEvent());
        ModLoader.postModBus(new RegisterKeyMappingsEvent(f_91066_.keyMappings));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        ModLoader.postModBus(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer);
        providers.forEach((type, provider) -> entityRenderDispatcher.renderers.put(type, provider.m_174009_(context)));
        entityRenderDispatcher.playerRenderers.put("default", new PlayerRenderer(context, false));
        entityRenderDispatcher.playerRenderers.put("slim", new PlayerRenderer(context, true));
        ModLoader.postModBus(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.playerRenderers, entityRenderDispatcher.renderers));
        ModLoader.postModBus(new RegisterGuiOverlaysEvent(overlays));
        ModLoader.postModBus(new ModelEvent.RegisterAdditional(additionalModels));
        modelManager.bakeAdditional(additionalModels);
        IForgeRegistry<CreativeModeTab> tabs = (IForgeRegistry<CreativeModeTab>) ForgeRegistries.byName(new ResourceLocation("creative_mode_tab"));
        for (CreativeModeTab tab : tabs.getValues())
            ModLoader.postModBus(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.m_135785_(Registries.f_279569_, tabs.getKey(tab)), tab.m_260957_()));
    }

    private void newWorld() {
        heldKeys.clear();
        f_91080_ = null;
        server = new MinecraftServer(log::add);
        ServerLevel serverLevel = server.m_129783_();
        f_91073_ = new ClientLevel(log::add);
        serverLevel.setFollower(f_91073_);
        serverPlayer = join("Player", 0.5, 1, 0.5, true);
        f_91074_ = new LocalPlayer(f_91073_, "Player", heldKeys);
        f_91074_.m_20234_(serverPlayer.m_19879_());
        f_91074_.m_7678_(0.5, 1, 0.5, 0, 0);
        f_91073_.m_7967_(f_91074_);
        log.clear();
    }

    public ServerPlayer join(String name, double x, double y, double z, boolean local) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), name, local);
        player.m_7678_(x, y, z, 0, 0);
        server.m_129783_().m_7967_(player);
        return player;
    }

    public MinecraftServer m_91092_() {
        return server;
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    public Connection getLocalConnection() {
        return serverPlayer.f_8906_.f_9742_;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public Window m_91268_() {
        return window;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public ModelManager m_91304_() {
        return modelManager;
    }

    // One game tick: the server, then the client (its copies of the server's entities, its players), then one frame
    public Map<String, Integer> runTick() {
        // The server tick runs inline on the calling thread, while the game runs its integrated
        // server on a separate thread.
        server.m_5705_(() -> true);
        f_91073_.tick();
        followServer();
        if (f_91074_.m_20202_() != null)
            f_91074_.m_6083_();
        else
            f_91074_.m_8119_();
        for (AbstractClientPlayer player : f_91073_.m_6907_())
            if (player != f_91074_)
                player.m_8119_();
        sendPlayerToServer();
        return renderFrame();
    }

    private void followServer() {
        ServerLevel serverLevel = server.m_129783_();
        for (Entity entity : serverLevel.getAllEntities()) {
            Entity copy = f_91073_.m_6815_(entity.m_19879_());
            if (copy == null) {
                copy = entity instanceof Player player ? new AbstractClientPlayer(f_91073_, player.getScoreboardName()) : entity.m_6095_().m_20615_(f_91073_);
                copy.m_20234_(entity.m_19879_());
                copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
                f_91073_.m_7967_(copy);
            }
            if (copy != f_91074_)
                follow(copy, entity);
            if (copy instanceof LivingEntity living && entity instanceof LivingEntity source) {
                source.getAttributes().forEach((attribute, instance) -> living.m_21051_(attribute).m_22102_(instance));
                living.m_21153_(source.m_21223_());
            }
            Entity vehicle = entity.m_20202_() == null ? null : f_91073_.m_6815_(entity.m_20202_().m_19879_());
            if (copy.m_20202_() != vehicle)
                copy.setVehicleDirect(vehicle);
        }
        for (Entity copy : f_91073_.getAllEntities())
            if (serverLevel.m_6815_(copy.m_19879_()) == null)
                f_91073_.removeEntity(copy);
    }

    private static void follow(Entity copy, Entity entity) {
        copy.f_19854_ = copy.m_20185_();
        copy.f_19855_ = copy.m_20186_();
        copy.f_19856_ = copy.m_20189_();
        copy.m_146884_(entity.m_20182_());
        copy.m_146922_(entity.m_146908_());
        copy.m_146926_(entity.m_146909_());
        copy.m_20256_(entity.m_20184_());
        copy.m_6853_(entity.m_20096_());
        copy.m_20260_(entity.m_6144_());
        copy.m_6858_(entity.m_20142_());
        copy.m_20124_(entity.m_20089_());
        if (!(copy instanceof Player))
            copy.f_19797_ = entity.f_19797_;
        if (copy instanceof LivingEntity living && entity instanceof LivingEntity source) {
            living.f_20885_ = source.f_20885_;
            living.f_20883_ = source.f_20883_;
        }
    }

    // What the client's movement packets tell the server about the local player
    private void sendPlayerToServer() {
        // The server takes the client's position as given, without the checks for moving too fast
        // or into blocks that the game's server applies to movement packets.
        Vec3 moved = f_91074_.m_20182_().m_82546_(serverPlayer.m_20182_());
        if (f_91074_.m_20202_() == null && serverPlayer.m_20202_() == null)
            serverPlayer.move(moved);
        serverPlayer.m_146884_(f_91074_.m_20182_());
        serverPlayer.m_146922_(f_91074_.m_146908_());
        serverPlayer.m_146926_(f_91074_.m_146909_());
        serverPlayer.f_20885_ = f_91074_.f_20885_;
        serverPlayer.f_20883_ = f_91074_.f_20883_;
        serverPlayer.m_20256_(f_91074_.m_20184_());
        serverPlayer.m_20260_(f_91074_.m_6144_());
        serverPlayer.m_6858_(f_91074_.m_20142_());
        serverPlayer.f_19862_ = f_91074_.f_19862_;
        serverPlayer.f_19863_ = f_91074_.f_19863_;
        serverPlayer.f_201939_ = f_91074_.f_201939_;
        serverPlayer.m_6853_(f_91074_.m_20096_());
        if (f_91074_.m_20096_())
            serverPlayer.checkFallDamage();
    }

    public Map<String, Integer> renderFrame() {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack poseStack = new PoseStack();
        entityRenderDispatcher.setCamera(f_91074_);
        Vec3 camera = f_91074_.m_146892_();
        // Every entity is drawn with one fixed packed light value, whereas the game looks up block
        // and sky light at each entity's position.
        for (Entity entity : f_91073_.getAllEntities())
            entityRenderDispatcher.m_114384_(entity, entity.m_20185_() - camera.f_82479_, entity.m_20186_() - camera.f_82480_, entity.m_20189_() - camera.f_82481_, entity.m_146908_(), partialTick, poseStack, buffers, 15728880);
        GuiGraphics guiGraphics = new GuiGraphics(buffers);
        ForgeGui gui = new ForgeGui(this);
        for (IGuiOverlay overlay : overlays.values())
            overlay.render(gui, guiGraphics, partialTick, window.m_85445_(), window.m_85446_());
        return buffers.vertices;
    }

    public void pressKey(KeyMapping key, int action) {
        key.m_7249_(action != InputConstants.RELEASE);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key.getKey().m_84873_(), 0, action, 0));
    }

    public boolean scroll(double delta) {
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta, false, false, false, 0, 0));
    }

    // An attack asks once; a use asks for each hand in turn until one takes it (empty hands take nothing)
    public boolean click(boolean attack) {
        // When no listener cancels the event, nothing else happens, unlike the game, which then
        // goes on to attack, use an item or interact.
        for (InteractionHand hand : attack ? new InteractionHand[]{InteractionHand.MAIN_HAND} : InteractionHand.values())
            if (MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(attack ? 0 : 1, attack ? f_91066_.f_92096_ : f_91066_.f_92095_, hand)))
                return true;
        return false;
    }

    // The client's interaction with an entity, then the server's on the interact packet
    public void interact(Entity target) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(f_91074_, InteractionHand.MAIN_HAND, f_91073_.m_6815_(target.m_19879_())));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(serverPlayer, InteractionHand.MAIN_HAND, target));
    }
}
