// Stand-in for Photon's effect loader (LowDragMC Photon): reads assets/<ns>/fx/<path>.fx (one emitter name a line) once and caches it.
package com.lowdragmc.photon.client.fx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class FXHelper {
    private static final Map<ResourceLocation, FX> CACHE = new HashMap<>();

    public static synchronized FX getFX(ResourceLocation location) {
        if (!CACHE.containsKey(location)) {
            CACHE.put(location, load(location));
        }
        return CACHE.get(location);
    }

    private static FX load(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/fx/" + location.m_135815_() + ".fx";
        try (InputStream in = FXHelper.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            // The file is read as text, one emitter name per line, with blank and # lines dropped;
            // Photon's own .fx files hold NBT data instead.
            List<String> names = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines()
                    .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).toList();
            return new FX(location, names);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
