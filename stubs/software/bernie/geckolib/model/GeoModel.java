// Stand-in for GeoModel (GeckoLib 4): reads .geo.json / .animation.json from the classpath (cached) and drives the controllers.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.DataTicket;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new ConcurrentHashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, GeoModel::bakeModel);
    }

    public Animation getAnimation(T animatable, String name) {
        ResourceLocation location = getAnimationResource(animatable);
        return location == null ? null : ANIMATIONS.computeIfAbsent(location, GeoModel::loadAnimations).get(name);
    }

    public void addAdditionalStateData(T animatable, long instanceId, BiConsumer<DataTicket<T>, T> dataConsumer) {
    }

    /**
     * Only advances each controller's state; GeckoLib's handleAnimations also applies the result
     * to the baked model's bones.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Double tick = animationState.getData(DataTickets.TICK);
        double now = tick != null ? tick : animatable.getTick(animatable);
        for (AnimationController<T> controller : manager.getAnimationControllers().values())
            controller.process(animationState, now, name -> getAnimation(animatable, name));
    }

    /**
     * Reads straight from classpath assets the first time a resource is asked for, and throws
     * IllegalStateException when it is absent, unlike GeckoLib, which loads every model and
     * animation into its cache on resource reload and throws its own exception on a cache miss.
     */
    private static JsonObject read(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null)
            throw new IllegalStateException("GeckoLib: resource not found: " + location);
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Keyframes are not read here, only each animation's length, turned from seconds into ticks
     * (2.5 s gives 50), with 0 where the length is absent, while GeckoLib also bakes every bone's
     * keyframes.
     */
    private static Map<String, Animation> loadAnimations(ResourceLocation location) {
        Map<String, Animation> animations = new HashMap<>();
        JsonObject json = read(location).getAsJsonObject("animations");
        if (json != null) {
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement length = entry.getValue().getAsJsonObject().get("animation_length");
                animations.put(entry.getKey(), new Animation(entry.getKey(), length == null ? 0 : length.getAsDouble() * 20));
            }
        }
        return animations;
    }

    private static BakedGeoModel bakeModel(ResourceLocation location) {
        JsonObject geometry = read(location).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject description = geometry.has("description") ? geometry.getAsJsonObject("description") : new JsonObject();
        float textureWidth = description.has("texture_width") ? description.get("texture_width").getAsFloat() : 64;
        float textureHeight = description.has("texture_height") ? description.get("texture_height").getAsFloat() : 64;
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        Map<String, String> parents = new HashMap<>();
        JsonArray boneArray = geometry.has("bones") ? geometry.getAsJsonArray("bones") : new JsonArray();
        for (JsonElement element : boneArray) {
            JsonObject json = element.getAsJsonObject();
            float[] pivot = vec(json, "pivot");
            float[] rotation = vec(json, "rotation");
            GeoBone bone = new GeoBone(json.get("name").getAsString(), -pivot[0], pivot[1], pivot[2],
                    (float) Math.toRadians(-rotation[0]), (float) Math.toRadians(-rotation[1]), (float) Math.toRadians(rotation[2]));
            if (json.has("cubes")) {
                for (JsonElement cube : json.getAsJsonArray("cubes"))
                    bone.getCubes().add(bakeCube(cube.getAsJsonObject(), textureWidth, textureHeight));
            }
            bones.put(bone.getName(), bone);
            if (json.has("parent"))
                parents.put(bone.getName(), json.get("parent").getAsString());
        }
        List<GeoBone> topLevel = new ArrayList<>();
        for (GeoBone bone : bones.values()) {
            GeoBone parent = bones.get(parents.get(bone.getName()));
            if (parent == null)
                topLevel.add(bone);
            else
                parent.getChildBones().add(bone);
        }
        return new BakedGeoModel(topLevel);
    }

    /**
     * Ignores cube inflate, mirror, pivot and rotation, which GeckoLib's baking applies.
     */
    private static GeoCube bakeCube(JsonObject json, float textureWidth, float textureHeight) {
        float[] o = vec(json, "origin");
        float[] s = vec(json, "size");
        float[][] uvs = new float[6][];
        JsonElement uv = json.get("uv");
        // Only box UV, given as an array, is read; a per-face UV object, like a missing uv, gives
        // every face the whole texture, unlike GeckoLib, which reads per-face UVs.
        if (uv != null && uv.isJsonArray()) {
            float u = uv.getAsJsonArray().get(0).getAsFloat(), v = uv.getAsJsonArray().get(1).getAsFloat();
            float w = s[0], h = s[1], d = s[2];
            float[][] rects = {{u + d + w, v, u + d + 2 * w, v + d}, {u + d, v, u + d + w, v + d}, {u + d, v + d, u + d + w, v + d + h},
                    {u + 2 * d + w, v + d, u + 2 * d + 2 * w, v + d + h}, {u, v + d, u + d, v + d + h}, {u + d + w, v + d, u + 2 * d + w, v + d + h}};
            for (int i = 0; i < 6; i++)
                uvs[i] = new float[]{rects[i][0] / textureWidth, rects[i][1] / textureHeight, rects[i][2] / textureWidth, rects[i][3] / textureHeight};
        } else {
            for (int i = 0; i < 6; i++)
                uvs[i] = new float[]{0, 0, 1, 1};
        }
        return new GeoCube(new Vector3f(-(o[0] + s[0]) / 16f, o[1] / 16f, o[2] / 16f), new Vector3f(-o[0] / 16f, (o[1] + s[1]) / 16f, (o[2] + s[2]) / 16f), uvs);
    }

    private static float[] vec(JsonObject json, String key) {
        JsonArray array = json.getAsJsonArray(key);
        return array == null ? new float[3] : new float[]{array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }
}
