// Stand-in for Shimmer's render helpers (LowDragMC Shimmer): copies a PoseStack's top pose; Shimmer is not loaded here.
package com.lowdragmc.shimmer.client.shader;

import com.mojang.blaze3d.vertex.PoseStack;

public class RenderUtils {
    public static PoseStack copyPoseStack(PoseStack stack) {
        PoseStack copy = new PoseStack();
        copy.m_85850_().m_252922_().set(stack.m_85850_().m_252922_());
        copy.m_85850_().m_252943_().set(stack.m_85850_().m_252943_());
        return copy;
    }
}
