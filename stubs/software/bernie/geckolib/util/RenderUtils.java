// Stand-in for RenderUtils (GeckoLib 4): the client tick clock and the bone transform of the pose stack.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import org.joml.Quaternionf;
import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {
    private RenderUtils() {
    }

    public static double getCurrentTick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null)
            return 0;
        return mc.f_91073_.m_46467_() + mc.getPartialTick();
    }

    /**
     * No bone scale is applied in this stub, unlike GeckoLib, which also scales the pose by the
     * bone's scale about its pivot.
     */
    public static void prepMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_252880_(-bone.getPosX() / 16f, bone.getPosY() / 16f, bone.getPosZ() / 16f);
        poseStack.m_252880_(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
        if (bone.getRotZ() != 0)
            poseStack.m_252781_(new Quaternionf().rotationZ(bone.getRotZ()));
        if (bone.getRotY() != 0)
            poseStack.m_252781_(new Quaternionf().rotationY(bone.getRotY()));
        if (bone.getRotX() != 0)
            poseStack.m_252781_(new Quaternionf().rotationX(bone.getRotX()));
        poseStack.m_252880_(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
    }
}
