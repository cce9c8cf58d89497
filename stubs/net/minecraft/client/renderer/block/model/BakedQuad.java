// Stand-in for net.minecraft.client.renderer.block.model.BakedQuad (Minecraft 1.20.1): one model face, its 4 corner positions and facing.
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public class BakedQuad {
    private final float[] positions;
    private final Direction direction;

    /**
     * Minecraft's quads hold packed int vertex data and a sprite; here only positions are kept.
     */
    public BakedQuad(float[] positions, Direction direction) {
        if (positions.length != 12) throw new IllegalArgumentException("A quad needs 4 corners of x, y, z: " + positions.length);
        this.positions = positions.clone();
        this.direction = direction;
    }

    public float[] getPositions() {
        return positions.clone();
    }

    public Direction m_111306_() {
        return direction;
    }
}
