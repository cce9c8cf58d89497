// Stand-in for Minecraft 1.20.1 PlayerModel: the humanoid model with sleeves that follow the arms.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_;
    public final ModelPart f_103375_;

    /**
     * Minecraft's PlayerModel takes a baked root part and also has jacket and pants; this stub
     * builds two cubes itself.
     */
    public PlayerModel(boolean slim) {
        f_103374_ = new ModelPart(5, 2, 0, -1, -2, -2, slim ? 3 : 4, 12, 4);
        f_103375_ = new ModelPart(-5, 2, 0, slim ? -2 : -3, -2, -2, slim ? 3 : 4, 12, 4);
    }

    @Override
    protected List<ModelPart> parts() {
        return List.of(f_102808_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_103374_, f_103375_);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
    }
}
