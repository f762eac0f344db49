/*
 * Tests the JSON mapping of the remote app configuration and its Support block with
 * kotlinx.serialization under Robolectric. Decoding takes defaults for missing keys, maps
 * snake_case names and skips unknown keys only in the lenient codec. Encoding leaves out every
 * field equal to its default. The Support cases check isConfigured per chat type and how the
 * widget URLs are built from the base URL, the backups and the token.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import kotlinx.serialization.json.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    /** As the app's codec: unknown keys in the remote config are skipped. */
    private static final Json JSON = JsonKt.Json(Json.Default, builder -> {
        // Without this, the "extra" key would fail decoding, as the strict-JSON test below shows.
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    private static AppConfig decode(String text) {
        return (AppConfig) JSON.decodeFromString(AppConfigSerializer.INSTANCE, text);
    }

    private static Support support(String text) {
        return (Support) JSON.decodeFromString(SupportSerializer.INSTANCE, text);
    }

    @Test
    public void missingKeysTakeTheDefaultsAndDefaultsAreLeftOut() {
        AppConfig config = decode("{}");
        // Equality with a default-constructed AppConfig shows that every field took its default.
        assertEquals(new AppConfig(), config);
        assertEquals("", config.versionName);
        assertEquals("none", config.support.type);
        assertEquals(new SubscribeDomain(), config.subscribe);
        assertNull(config.nodeUpdateIntervalMin);
        assertNull(config.tlsFingerprints);
        // Every field equals its default, so none is written.
        assertEquals("{}", JSON.encodeToString(AppConfigSerializer.INSTANCE, config));
    }

    @Test
    public void readsNestedBlocksAndSkipsUnknownKeys() {
        // The unknown "extra" key carries a nested value to show that it is skipped whole.
        AppConfig config = decode("{\"version_name\":\"2.1\",\"version_code\":21,\"extra\":{\"x\":[1]},"
                + "\"subscribe\":{\"domain\":\"sub.example\",\"panel_first\":true},"
                + "\"support\":{\"type\":\"crisp\",\"website_id\":\"w-1\"},"
                + "\"node_update_interval_min\":15,\"tls_fingerprints\":{\"a\":[\"x\",1,true,null]}}");
        assertEquals("2.1", config.versionName);
        assertEquals(21, config.versionCode);
        // The JSON sets only domain and panel_first; the other two values are what the missing
        // keys default to.
        assertEquals(new SubscribeDomain("sub.example", 6, false, true), config.subscribe);
        assertEquals("crisp", config.support.type);
        assertEquals("w-1", config.support.websiteId);
        assertEquals("", config.support.token);
        assertEquals(Integer.valueOf(15), config.nodeUpdateIntervalMin);
        // tls_fingerprints stays a raw JsonObject, keeping its array of mixed types as written.
        assertTrue(config.tlsFingerprints instanceof JsonObject);
        assertEquals("{\"a\":[\"x\",1,true,null]}", config.tlsFingerprints.toString());

        // Only the fields that differ from their defaults are written, in descriptor order.
        String text = JSON.encodeToString(AppConfigSerializer.INSTANCE, config);
        assertEquals("{\"version_name\":\"2.1\",\"version_code\":21,"
                + "\"subscribe\":{\"domain\":\"sub.example\",\"panel_first\":true},"
                + "\"support\":{\"type\":\"crisp\",\"website_id\":\"w-1\"},"
                + "\"node_update_interval_min\":15,\"tls_fingerprints\":{\"a\":[\"x\",1,true,null]}}", text);
        // Decoding the encoded text gives back an equal config.
        assertEquals(config, decode(text));
    }

    @Test
    public void strictJsonRejectsAnUnknownKey() {
        // Json.Default is strict, so the same unknown key that the lenient codec skips throws
        // here.
        assertThrows(SerializationException.class,
                () -> Json.Default.decodeFromString(AppConfigSerializer.INSTANCE, "{\"extra\":1}"));
    }

    @Test
    public void configuredDependsOnTheType() {
        // The type matches without regard to case, and crisp needs a website_id that is not blank.
        assertTrue(support("{\"type\":\"Crisp\",\"website_id\":\"w\"}").isConfigured());
        assertFalse(support("{\"type\":\"crisp\",\"website_id\":\"  \"}").isConfigured());
        // chatwoot needs both base_url and token; without the token it is not configured.
        assertTrue(support("{\"type\":\"chatwoot\",\"base_url\":\"https://c.example\",\"token\":\"t\"}").isConfigured());
        assertFalse(support("{\"type\":\"chatwoot\",\"base_url\":\"https://c.example\"}").isConfigured());
        // With no type the default "none" applies, so the config is not configured even with every
        // field present.
        assertFalse(support("{\"website_id\":\"w\",\"base_url\":\"https://c.example\",\"token\":\"t\"}").isConfigured());
    }

    @Test
    public void widgetUrlsMergeBaseAndBackupsWithTheToken() {
        Support fromArray = support("{\"type\":\"chatwoot\",\"base_url\":\"https://chat.example/\",\"token\":\" t k \","
                + "\"backup_urls\":[\" http://b.example// \",\"ftp://c.example\",7,\"https://chat.example\",\"\"]}");
        assertEquals(Arrays.asList("https://chat.example/widget?website_token=t+k",
                "http://b.example/widget?website_token=t+k"), fromArray.getWidgetUrls());

        // A single string is split on commas and semicolons, and the ws URL is dropped while http
        // and https URLs are kept.
        Support fromString = support("{\"type\":\"chatwoot\",\"base_url\":\"https://a.example\",\"token\":\"tok\","
                + "\"backup_urls\":\"https://b.example, https://c.example;ws://d.example\"}");
        assertEquals(Arrays.asList("https://a.example/widget?website_token=tok",
                "https://b.example/widget?website_token=tok",
                "https://c.example/widget?website_token=tok"), fromString.getWidgetUrls());

        // crisp yields no widget URLs even when a base URL and a token are present.
        Support crisp = support("{\"type\":\"crisp\",\"website_id\":\"w\",\"base_url\":\"https://a.example\",\"token\":\"t\"}");
        assertEquals(Collections.emptyList(), crisp.getWidgetUrls());
        // chatwoot without a token yields none.
        Support noToken = support("{\"type\":\"chatwoot\",\"base_url\":\"https://a.example\"}");
        assertEquals(Collections.emptyList(), noToken.getWidgetUrls());
    }
}
