// Stand-in for net.minecraft.locale.Language: a plain stand-in, not the real one.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** The en_us strings of every assets/<namespace>/lang/en_us.json on the classpath, loaded once. */
public final class Language {
    private static final String FILE = "lang/en_us.json";
    private static Language instance;

    private final Map<String, String> strings = new HashMap<>();

    private Language() {
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            Language language = new Language();
            language.loadAll();
            instance = language;
        }
        return instance;
    }

    public boolean has(String key) {
        return strings.containsKey(key);
    }

    /** The text for the key, or the key itself when no lang file has it. */
    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }

    private void loadAll() {
        ClassLoader loader = Language.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources("assets/");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                        for (Path namespace : namespaces.toList()) {
                            Path file = namespace.resolve(FILE);
                            if (Files.isRegularFile(file)) {
                                try (InputStream in = Files.newInputStream(file)) {
                                    load(in);
                                }
                            }
                        }
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : jar.stream().toList()) {
                        if (entry.getName().matches("assets/[^/]+/" + FILE.replace(".", "\\."))) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                load(in);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                // Stores the text as written; the real loader rewrites %d and %f style format
                // codes to %s.
                strings.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }
}
