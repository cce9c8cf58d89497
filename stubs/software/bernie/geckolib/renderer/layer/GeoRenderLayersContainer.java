// Stand-in for GeoRenderLayersContainer (GeckoLib 4): a renderer's list of render layers.
package software.bernie.geckolib.renderer.layer;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class GeoRenderLayersContainer<T extends GeoAnimatable> {
    private final GeoRenderer<T> renderer;
    private final List<GeoRenderLayer<T>> layers = new ArrayList<>();
    private boolean compiledLayers = false;

    public GeoRenderLayersContainer(GeoRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public List<GeoRenderLayer<T>> getRenderLayers() {
        if (!compiledLayers) {
            compiledLayers = true;
            renderer.fireCompileRenderLayersEvent();
        }
        return layers;
    }

    public void addLayer(GeoRenderLayer<T> layer) {
        layers.add(layer);
    }
}
