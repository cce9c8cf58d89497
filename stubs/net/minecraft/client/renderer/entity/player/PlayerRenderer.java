// Stand-in for Minecraft 1.20.1 PlayerRenderer: a player model by skin type, its held-item layer and the first-person arms.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final ResourceLocation skin;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(slim));
        this.skin = new ResourceLocation(slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
        // Minecraft also adds armor, cape, elytra and other layers; here only the held-item layer.
        m_115326_(new ItemInHandLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // Minecraft returns the player's own skin; this stub returns the same default skin for
        // every player.
        return skin;
    }

    public void m_117770_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
        f_115290_.f_102811_.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110452_(skin)), packedLight, OverlayTexture.f_118083_);
        f_115290_.f_103375_.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110473_(skin)), packedLight, OverlayTexture.f_118083_);
    }

    public void m_117813_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
        f_115290_.f_102812_.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110452_(skin)), packedLight, OverlayTexture.f_118083_);
        f_115290_.f_103374_.m_104301_(poseStack, buffer.m_6299_(RenderType.m_110473_(skin)), packedLight, OverlayTexture.f_118083_);
    }
}
