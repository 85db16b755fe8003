// Stand-in for MidnightLib's MidnightConfig: loads a class's @Entry fields from config/<modid>.json and writes them back.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class MidnightConfig {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        /**
         * Never read by init here; MidnightLib itself uses an entry's category to group it on its
         * config screen.
         */
        String category() default "default";

        String name() default "";
    }

    public static void init(String modid, Class<?> config) {
        Path path = Path.of("config", modid + ".json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            JsonObject json = Files.exists(path) ? JsonParser.parseString(Files.readString(path)).getAsJsonObject() : new JsonObject();
            for (Field field : config.getFields()) {
                if (!field.isAnnotationPresent(Entry.class)) continue;
                if (json.has(field.getName())) {
                    field.set(null, gson.fromJson(json.get(field.getName()), field.getGenericType()));
                }
                json.add(field.getName(), gson.toJsonTree(field.get(null), field.getGenericType()));
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(json));
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot load " + path, e);
        }
    }
}
