// Stand-in for Minecraft 1.20.1 ItemRenderer: items with a custom renderer (Forge client extensions) use it, others are one textured quad.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    private final Map<Item, IClientItemExtensions> extensions = new HashMap<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int seed) {
        if (stack.m_41619_())
            return;
        Item item = stack.m_41720_();
        if (!extensions.containsKey(item))
            item.initializeClient(extension -> extensions.put(item, extension));
        BlockEntityWithoutLevelRenderer renderer = extensions.containsKey(item) ? extensions.get(item).getCustomRenderer() : null;
        // Minecraft uses the custom renderer when the item's baked model asks for it; here any
        // subclass of the base renderer is used.
        if (renderer != null && renderer.getClass() != BlockEntityWithoutLevelRenderer.class) {
            renderer.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
            return;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // Other items become one textured unit square at the origin, not Minecraft's baked item
        // model quads.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110452_(new ResourceLocation(id.m_135827_(), "textures/item/" + id.m_135815_() + ".png")));
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        float[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
        for (float[] corner : corners)
            consumer.m_252986_(pose, corner[0] - 0.5F, corner[1] - 0.5F, 0).m_6122_(255, 255, 255, 255).m_7421_(corner[0], 1 - corner[1]).m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(0, 0, 1).m_5752_();
    }
}
