// Stand-in for ModelData (Forge 47): extra model data passed to getQuads; only the empty one is used.
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
