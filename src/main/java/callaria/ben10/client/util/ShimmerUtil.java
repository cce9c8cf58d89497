/*
 * Hands a render callback to Shimmer's block bloom post-processing through postEntity, so what it
 * draws joins that bloom pass.
 */
package callaria.ben10.client.util;

import com.lowdragmc.shimmer.client.postprocessing.PostProcessing;

import java.util.function.Consumer;

import net.minecraft.client.renderer.MultiBufferSource;

public class ShimmerUtil {

    public static void renderBloomTexture(Consumer<MultiBufferSource> renderer) {
        PostProcessing.getBlockBloom().postEntity(renderer);
    }
}
