// Stand-in for Shimmer's post-processing (LowDragMC Shimmer): the bloom pass draws into its own buffers; Shimmer is not loaded here.
package com.lowdragmc.shimmer.client.postprocessing;

import java.util.function.Consumer;

import net.minecraft.client.renderer.MultiBufferSource;

public class PostProcessing {
    private static final PostProcessing BLOCK_BLOOM = new PostProcessing();
    public final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

    public static PostProcessing getBlockBloom() {
        return BLOCK_BLOOM;
    }

    public void postEntity(Consumer<MultiBufferSource> renderer) {
        renderer.accept(buffers);
    }
}
