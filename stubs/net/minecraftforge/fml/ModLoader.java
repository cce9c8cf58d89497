// Stand-in for the FML mod loader (Forge 47): reads mods.toml, finds and constructs the @Mod classes, fires the mod-bus events.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final byte[] MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);

    private record LoadedMod(String id, FMLJavaModLoadingContext context) {
    }

    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static final Set<String> LOADED_IDS = new LinkedHashSet<>();
    private static LoadedMod active;
    private static boolean loading;
    private static boolean loaded;

    /**
     * Unlike FML, which loads mods once at launch, this stub loads on its first call and makes
     * later calls return at once.
     */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        if (loading) {
            throw new IllegalStateException("ModLoader.load() called while mods are loading");
        }
        loading = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            List<String> tomlMods = new ArrayList<>();
            Map<String, Set<String>> deps = new LinkedHashMap<>();
            Map<String, Set<String>> mandatory = new LinkedHashMap<>();
            readModsToml(loader, tomlMods, deps, mandatory);
            Map<String, Class<?>> classes = findModClasses(loader);
            Set<String> ids = new LinkedHashSet<>(classes.keySet());
            ids.add("minecraft");
            ids.add("forge");
            for (String id : tomlMods) {
                if (!classes.containsKey(id)) {
                    throw new IllegalStateException("Mod " + id + " is declared in META-INF/mods.toml but no class is annotated @Mod(\"" + id + "\")");
                }
            }
            // Only the mandatory flag is checked here; versionRange and side in the dependency
            // tables are ignored, whereas FML also rejects a dependency whose version is out of
            // range.
            mandatory.forEach((owner, needed) -> needed.forEach(dep -> {
                if (!ids.contains(dep)) {
                    throw new IllegalStateException("Mod " + owner + " requires mod " + dep + ", which is not loaded");
                }
            }));
            LOADED_IDS.addAll(ids);
            ForgeMod.SWIM_SPEED.getId();
            List<String> order = new ArrayList<>();
            // Every declared dependency, mandatory or not, orders construction here, and visit
            // silently breaks a cycle; FML orders only by each dependency's ordering field and
            // reports a cycle as a loading error.
            for (String id : classes.keySet()) {
                visit(id, deps, classes, order, new HashSet<>());
            }
            for (String id : order) {
                construct(id, classes.get(id));
            }
            postModBus(new NewRegistryEvent());
            for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
                postModBus(new RegisterEvent(registry));
            }
            // Loading ends after common setup; FML goes on to fire side setup, inter-mod messaging
            // and load-complete events, none of which this stub posts.
            postModBus(new FMLCommonSetupEvent());
            loaded = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            loading = false;
        }
    }

    public static synchronized boolean isLoaded() { return loaded; }

    public static void postModBus(Event event) {
        for (LoadedMod mod : List.copyOf(MODS)) {
            LoadedMod previous = active;
            active = mod;
            try {
                mod.context().getModEventBus().post(event);
            } finally {
                active = previous;
            }
        }
    }

    @Nullable
    public static FMLJavaModLoadingContext activeContext() { return active == null ? null : active.context(); }

    @Nullable
    public static String activeModId() { return active == null ? null : active.id(); }
    static Set<String> loadedIds() { return Collections.unmodifiableSet(LOADED_IDS); }

    private static void visit(String id, Map<String, Set<String>> deps, Map<String, Class<?>> classes, List<String> order, Set<String> visiting) {
        if (order.contains(id) || !classes.containsKey(id) || !visiting.add(id)) {
            return;
        }
        for (String dep : deps.getOrDefault(id, Set.of())) {
            visit(dep, deps, classes, order, visiting);
        }
        order.add(id);
    }

    private static void construct(String id, Class<?> type) {
        LoadedMod mod = new LoadedMod(id, new FMLJavaModLoadingContext(new EventBus()));
        MODS.add(mod);
        active = mod;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mod " + id + " (" + type.getName() + ") failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + id + " (" + type.getName() + ") needs a no-argument constructor", e);
        } finally {
            active = null;
        }
    }

    private static void readModsToml(ClassLoader loader, List<String> mods, Map<String, Set<String>> deps, Map<String, Set<String>> mandatory) throws IOException {
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<String> lines;
            try (InputStream in = url.openStream()) {
                lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().toList();
            }
            for (Map.Entry<String, Map<String, String>> table : parseToml(lines)) {
                String header = table.getKey();
                String modId = table.getValue().get("modId");
                if (modId == null) {
                    continue;
                }
                if (header.equals("mods")) {
                    mods.add(modId);
                } else if (header.startsWith("dependencies.")) {
                    String owner = header.substring("dependencies.".length());
                    deps.computeIfAbsent(owner, k -> new LinkedHashSet<>()).add(modId);
                    if ("true".equals(table.getValue().get("mandatory"))) {
                        mandatory.computeIfAbsent(owner, k -> new LinkedHashSet<>()).add(modId);
                    }
                }
            }
        }
    }

    /**
     * Reads line by line rather than as full TOML: multiline strings are skipped, arrays and
     * inline tables are kept as raw text, and both [x] and [[x]] headers become x, so each
     * [[dependencies.id]] block is a table of its own.
     */
    private static List<Map.Entry<String, Map<String, String>>> parseToml(List<String> lines) {
        List<Map.Entry<String, Map<String, String>>> tables = new ArrayList<>();
        Map<String, String> current = new HashMap<>();
        tables.add(Map.entry("", current));
        String multiline = null;
        for (String raw : lines) {
            String line = raw.strip();
            if (multiline != null) {
                multiline = line.contains(multiline) ? null : multiline;
                continue;
            }
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                current = new HashMap<>();
                tables.add(Map.entry(line.substring(0, line.lastIndexOf(']') + 1).replaceAll("[\\[\\]\\s]", ""), current));
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = line.substring(eq + 1).strip();
            for (String quotes : new String[] {"'''", "\"\"\""}) {
                if (value.startsWith(quotes) && value.indexOf(quotes, 3) < 0) {
                    multiline = quotes;
                }
            }
            if (multiline == null) {
                current.put(line.substring(0, eq).strip(), unquote(value));
            }
        }
        return tables;
    }

    private static String unquote(String value) {
        if (!value.isEmpty() && (value.charAt(0) == '"' || value.charAt(0) == '\'')) {
            int end = value.indexOf(value.charAt(0), 1);
            return value.substring(1, end < 0 ? value.length() : end);
        }
        int hash = value.indexOf('#');
        return (hash < 0 ? value : value.substring(0, hash)).strip();
    }

    private static Map<String, Class<?>> findModClasses(ClassLoader loader) throws IOException {
        Set<String> names = new TreeSet<>();
        for (File root : classpathRoots(loader)) {
            if (root.isDirectory()) {
                Path base = root.toPath();
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        if (hasModDescriptor(Files.readAllBytes(file))) {
                            names.add(className(base.relativize(file).toString()));
                        }
                    }
                }
            } else if (root.isFile() && root.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root)) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().endsWith(".class") && !entry.getName().startsWith("META-INF/")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (hasModDescriptor(in.readAllBytes())) {
                                    names.add(className(entry.getName()));
                                }
                            }
                        }
                    }
                }
            }
        }
        Map<String, Class<?>> mods = new TreeMap<>();
        for (String name : names) {
            Class<?> type;
            try {
                type = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Cannot load class " + name + " found on the class path", e);
            }
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                Class<?> other = mods.put(mod.value(), type);
                if (other != null && other != type) {
                    throw new IllegalStateException("Two classes claim mod id " + mod.value() + ": " + other.getName() + " and " + type.getName());
                }
            }
        }
        return mods;
    }

    private static Set<File> classpathRoots(ClassLoader loader) {
        Set<File> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isBlank()) {
                roots.add(new File(entry).getAbsoluteFile());
            }
        }
        for (ClassLoader cl = loader; cl != null; cl = cl.getParent()) {
            if (cl instanceof URLClassLoader urls) {
                for (URL url : urls.getURLs()) {
                    try {
                        if ("file".equals(url.getProtocol())) {
                            roots.add(new File(url.toURI()).getAbsoluteFile());
                        }
                    } catch (URISyntaxException | IllegalArgumentException ignored) {
                    }
                }
            }
        }
        return roots;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace(File.separatorChar, '.').replace('/', '.');
    }

    private static boolean hasModDescriptor(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - MOD_DESCRIPTOR.length; i++) {
            for (int j = 0; j < MOD_DESCRIPTOR.length; j++) {
                if (bytes[i + j] != MOD_DESCRIPTOR[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
