// Stand-in for a wearable cloth item (grillo78 clothes mod): an item worn in one clothes slot, drawn by the clothes layer.
package grillo78.clothes_mod.common.items;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ClothItem extends Item {
    private final ClothesSlot slot;

    public ClothItem(Item.Properties properties, ClothesSlot slot) {
        super(properties);
        this.slot = slot;
    }

    public ClothesSlot getSlot() {
        return slot;
    }

    public void renderCloth(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, Player player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch, PlayerModel bipedModel) {
    }

    public boolean canPickUp(Player player, ItemStack stack) {
        return true;
    }

    public boolean canDropOnDeath(Player player, ItemStack stack) {
        return true;
    }
}
