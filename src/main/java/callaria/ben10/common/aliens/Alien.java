/*
 * Defines the base alien type and a Forge registry of six alien entries, each created by its own
 * subclass constructor. Every resource path an alien uses (silhouette, texture, geo model,
 * animations) is built from the alien's key in that registry, so the registered name decides which
 * files load. The render, animation and bounding-box hooks do nothing here and are meant to be
 * overridden. createTransformation links an alien to an Omnitrix through a Transformation, and
 * subclasses return their own Transformation type when they need extra state.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.common.capabilities.Omnitrix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Supplier;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public class Alien {

    /**
     * Static fields initialise in the order written, so the deferred register must exist before
     * makeRegistry and before any register call below; the registry key and the entry namespace
     * both use "callaria_ben10".
     */
    public static final DeferredRegister<Alien> ALIENS = DeferredRegister.create(new ResourceLocation("callaria_ben10", "aliens"), "callaria_ben10");
    public static final Supplier<IForgeRegistry<Alien>> ALIENS_REGISTRY = ALIENS.makeRegistry(RegistryBuilder::new);
    /**
     * The name given here becomes the path part of the registry name, so "heatblast_os" makes
     * getAlienModel return "geo/aliens/heatblast_os.geo.json" in the callaria_ben10 namespace.
     */
    public static final RegistryObject<Alien> HEATBLAST = register("heatblast_os", Heatblast::new);
    public static final RegistryObject<Alien> GREYMATTER = register("greymatter_os", Greymatter::new);
    public static final RegistryObject<Alien> STINKFLY = register("stinkfly_os", Stinkfly::new);
    public static final RegistryObject<Alien> RIPJAWS = register("ripjaws_os", Ripjaws::new);
    public static final RegistryObject<Alien> UPGRADE = register("upgrade_os", Upgrade::new);
    public static final RegistryObject<Alien> XLR8 = register("xlr8_os", XLR8::new);

    private static RegistryObject<Alien> register(String name, Supplier<Alien> alien) {
        return ALIENS.register(name, alien);
    }

    @OnlyIn(Dist.CLIENT)
    public void render(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, Player pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, Transformation transformation) {

    }


    public void updateBoundingBoxes(Transformation currentTransformation, EntityEvent.Size event) {
    }

    /**
     * By default the passenger is ignored and the carrying player's m_20182_() is returned
     * unchanged.
     */
    public Vec3 getRidingPosition(Entity pPassenger, Player player) {
        return player.m_20182_();
    }

    /**
     * Subclasses override this to return a Transformation subclass, and their render hooks can
     * then cast to that type.
     */
    public Transformation createTransformation(Omnitrix omnitrix) {
        return new Transformation(this, omnitrix);
    }


    @OnlyIn(Dist.CLIENT)
    public void setupAnim(BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, float limbSwing, float partialTick) {
    }

    @OnlyIn(Dist.CLIENT)
    public void preRender(PoseStack poseStack, BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, @Nullable MultiBufferSource bufferSource, int packedLight) {

    }

    @OnlyIn(Dist.CLIENT)
    public void renderBone(PoseStack poseStack, GeoBone bone, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, @Nullable MultiBufferSource bufferSource, int packedLight) {

    }

    public ResourceLocation getSilhouetteTexture() {
        ResourceLocation resourcelocation = this.getRegistryName();
        return new ResourceLocation(resourcelocation.m_135827_(), "textures/item/omnitrix/silhouettes/" + resourcelocation.m_135815_() + ".png");
    }

    public ResourceLocation getAlienTexture(Transformation transformation) {
        ResourceLocation resourcelocation = this.getRegistryName();
        // The "_timeout" suffix is added only when the tick count is above 5940 and ticks / 10 is
        // even; 5955 gives 595 (odd, no suffix) and 5965 gives 596 (even, suffix), so the texture
        // switches every 10 ticks.
        return new ResourceLocation(resourcelocation.m_135827_(), "textures/aliens/" + resourcelocation.m_135815_() + (transformation.getOmnitrix().getTransformationTicks() > 5940 && transformation.getOmnitrix().getTransformationTicks() / 10 % 2 == 0 ? "_timeout" : "") + ".png");
    }

    public ResourceLocation getAlienModel() {
        ResourceLocation resourcelocation = this.getRegistryName();
        return new ResourceLocation(resourcelocation.m_135827_(), "geo/aliens/" + resourcelocation.m_135815_() + ".geo.json");
    }

    public ResourceLocation getAlienAnimations() {
        ResourceLocation resourcelocation = this.getRegistryName();
        System.out.println(resourcelocation.m_135815_() + ".animation.json");
        return new ResourceLocation(resourcelocation.m_135827_(), "animations/aliens/" + resourcelocation.m_135815_() + ".animation.json");
    }

    /**
     * The key is looked up in ALIENS_REGISTRY on every call, so every path getter here needs the
     * registry to be built and this instance registered in it.
     */
    public ResourceLocation getRegistryName() {
        return ALIENS_REGISTRY.get().getKey(this);
    }

    /**
     * The defaults are not glowing, and a glow check that returns true for any player.
     */
    public boolean isGlowingAlien() {
        return false;
    }

    public boolean shouldGlow(Player currentPlayer) {
        return true;
    }
}
