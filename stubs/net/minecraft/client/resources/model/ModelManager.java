// Stand-in for Minecraft 1.20.1 ModelManager: bakes the extra models a mod registers from their JSON elements; others give the missing model.
package net.minecraft.client.resources.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private static final BakedModel MISSING = bake(List.of(new float[]{0, 0, 0, 1, 1, 1}));
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    public void bakeAdditional(Set<ResourceLocation> locations) {
        for (ResourceLocation location : locations) {
            String path = "assets/" + location.m_135827_() + "/models/" + location.m_135815_() + ".json";
            try (InputStream in = ModelManager.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null)
                    continue;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                List<float[]> cubes = new ArrayList<>();
                // Only each element's from and to are read; the textures, faces, rotation and
                // parent models that Minecraft's baker uses are ignored.
                for (JsonElement element : json.getAsJsonArray("elements")) {
                    float[] cube = new float[6];
                    for (int i = 0; i < 3; i++) {
                        cube[i] = element.getAsJsonObject().getAsJsonArray("from").get(i).getAsFloat() / 16F;
                        cube[i + 3] = element.getAsJsonObject().getAsJsonArray("to").get(i).getAsFloat() / 16F;
                    }
                    cubes.add(cube);
                }
                models.put(location, bake(cubes));
            } catch (Exception e) {
                throw new IllegalStateException("Bad model " + path, e);
            }
        }
    }

    public BakedModel getModel(ResourceLocation location) {
        return models.getOrDefault(location, MISSING);
    }

    private static BakedModel bake(List<float[]> cubes) {
        List<BakedQuad> quads = new ArrayList<>();
        for (float[] cube : cubes) {
            for (Direction direction : Direction.values()) {
                int axis = direction.m_122429_() != 0 ? 0 : direction.m_122430_() != 0 ? 1 : 2;
                boolean positive = direction.m_122429_() + direction.m_122430_() + direction.m_122431_() > 0;
                float[] positions = new float[12];
                for (int corner = 0; corner < 4; corner++) {
                    positions[corner * 3 + axis] = positive ? cube[axis + 3] : cube[axis];
                    positions[corner * 3 + (axis + 1) % 3] = corner == 1 || corner == 2 ? cube[(axis + 1) % 3 + 3] : cube[(axis + 1) % 3];
                    positions[corner * 3 + (axis + 2) % 3] = corner >= 2 ? cube[(axis + 2) % 3 + 3] : cube[(axis + 2) % 3];
                }
                quads.add(new BakedQuad(positions, direction));
            }
        }
        // All faces come back only for a null side and none for a given side, whereas Minecraft
        // files culled faces under their side.
        return (state, side, random, data, renderType) -> side == null ? quads : List.of();
    }
}
