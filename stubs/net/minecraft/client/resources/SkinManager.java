// Stand-in for net.minecraft.client.resources.SkinManager: a plain stand-in, not the real one.
package net.minecraft.client.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.properties.Property;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class SkinManager {
    /**
     * Given for any profile without a skin, where the real manager picks a default skin from the
     * profile's UUID.
     */
    private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    /** Reads the first "textures" property: base64 JSON {"textures":{"SKIN":{"url":..., "metadata":{...}}}}. */
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> m_118815_(GameProfile profile) {
        Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> result = new EnumMap<>(MinecraftProfileTexture.Type.class);
        // Decoded directly here, without the real manager's session service and cache.
        Property property = profile.getProperties().get("textures").stream().findFirst().orElse(null);
        if (property == null) {
            return result;
        }
        try {
            String json = new String(Base64.getDecoder().decode(property.getValue()), StandardCharsets.UTF_8);
            JsonObject textures = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("textures");
            for (MinecraftProfileTexture.Type type : MinecraftProfileTexture.Type.values()) {
                JsonObject texture = textures.getAsJsonObject(type.name());
                if (texture == null) {
                    continue;
                }
                Map<String, String> metadata = new HashMap<>();
                if (texture.has("metadata")) {
                    for (Map.Entry<String, JsonElement> entry : texture.getAsJsonObject("metadata").entrySet()) {
                        metadata.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
                result.put(type, new MinecraftProfileTexture(texture.get("url").getAsString(), metadata));
            }
        } catch (RuntimeException unparsable) {
            result.clear();
        }
        return result;
    }

    public ResourceLocation m_240306_(GameProfile profile) {
        MinecraftProfileTexture skin = m_118815_(profile).get(MinecraftProfileTexture.Type.SKIN);
        // Nothing is downloaded or registered; the path is just the SHA-1 hex of the URL's UTF-8
        // bytes.
        return skin == null ? DEFAULT_SKIN : new ResourceLocation("minecraft", "skins/" + sha1(skin.getUrl()));
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
