/*
 * Draws each StickyBall entity the same way FireballRenderer draws fireballs, but shows
 * Items.f_42518_ instead. It calls the base rendering, changes the pose with fixed 0.25 offsets, a
 * value from f_114476_ and a 180.0F Axis value, then has the item renderer draw that item with the
 * entity's packed light. TEXTURE reuses the fireball texture path and is only returned from
 * m_5478_.
 */
package callaria.ben10.client.entity;

import callaria.ben10.common.entities.StickyBall;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class StickyBallRenderer <T extends StickyBall> extends EntityRenderer<T> {

    /**
     * Same path as FireballRenderer's TEXTURE; the item draw below does not use it.
     */
    private static final ResourceLocation TEXTURE =new ResourceLocation("callaria_ben10","textures/entity/fireball.png");
    public StickyBallRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public ResourceLocation m_5478_(T pEntity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(T pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        super.m_7392_(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
        // Paired with m_85849_ below, so the offsets and rotations stay local to this draw.
        pPoseStack.m_85836_();
        pPoseStack.m_85837_(0.0D, 0.25D, 0.0D);
        // Applied between the two 0.25 offsets, so the second offset lands in the frame this value
        // leaves behind.
        pPoseStack.m_252781_(this.f_114476_.m_253208_());
        pPoseStack.m_85837_(0.0D, 0.0D, -0.25D);
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        // Only the item differs from FireballRenderer; a new ItemStack is made each call, and
        // m_19879_() of the entity is handed to the item renderer.
        Minecraft.m_91087_().m_91291_().m_269128_(new ItemStack(Items.f_42518_), ItemDisplayContext.NONE, pPackedLight, OverlayTexture.f_118083_, pPoseStack, pBuffer, Minecraft.m_91087_().f_91073_, pEntity.m_19879_());
        pPoseStack.m_85849_();
    }
}
