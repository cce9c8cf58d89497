// Stand-in for GeoCube (GeckoLib 4): a baked box (model units, x mirrored as GeckoLib bakes it) with one UV rect per face.
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public record GeoCube(Vector3f from, Vector3f to, float[][] faceUvs) {
    // Faces DOWN, UP, NORTH, SOUTH, WEST, EAST: four corners each as bits (x to, y to, z to), and the face normal.
    public static final int[][] FACE_CORNERS = {{1, 0, 4, 5}, {2, 3, 7, 6}, {6, 4, 0, 2}, {3, 1, 5, 7}, {2, 0, 1, 3}, {7, 5, 4, 6}};
    public static final float[][] FACE_NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
}
