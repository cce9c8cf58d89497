// Stand-in for Minecraft 1.20.1 HumanoidModel: head, body, arms and legs posed by look, walking and crouching.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
    public final ModelPart f_102808_ = new ModelPart(0, 0, 0, -4, -8, -4, 8, 8, 8);
    public final ModelPart f_102810_ = new ModelPart(0, 0, 0, -4, 0, -2, 8, 12, 4);
    public final ModelPart f_102811_ = new ModelPart(-5, 2, 0, -3, -2, -2, 4, 12, 4);
    public final ModelPart f_102812_ = new ModelPart(5, 2, 0, -1, -2, -2, 4, 12, 4);
    public final ModelPart f_102813_ = new ModelPart(-1.9F, 12, 0, -2, 0, -2, 4, 12, 4);
    public final ModelPart f_102814_ = new ModelPart(1.9F, 12, 0, -2, 0, -2, 4, 12, 4);

    /**
     * Omits the hat layer part the game's model draws over the head.
     */
    protected List<ModelPart> parts() {
        return List.of(f_102808_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
        f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        f_102811_.f_104204_ = f_102811_.f_104205_ = f_102812_.f_104204_ = f_102812_.f_104205_ = 0.0F;
        // Crouching only tilts the body; the game's model also bends the arms and moves legs, head
        // and body down.
        f_102810_.f_104203_ = entity.m_6047_() ? 0.5F : 0.0F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (ModelPart part : parts())
            part.m_104301_(poseStack, buffer, packedLight, packedOverlay);
    }
}
