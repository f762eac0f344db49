/*
 * Receives strings from page script through postMessage and parses those carrying the
 * chatwoot-widget: prefix as JSON. It makes two independent passes. The first looks for a close
 * request; if one is found, it posts a runnable to the UI thread and stops. The second pulls the
 * auth token from a loaded event, stores it in the support_chat preferences under the key from
 * ChatSupportUtils.cacheKey, and posts a second runnable. Parse errors are swallowed and count as
 * no match.
 */
package app.support;

import android.webkit.JavascriptInterface;

import core.AppContainer;

import app.dispatch.EventRunnable;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import net.norvidex.app.ui.support.ChatActivity;

import tasks.ActivityRunnable;
import kotlin.text.StringsKt;

public final class ChatWidgetBridge {
    public final ChatActivity activity;
    public final String baseUrl;
    public final String identifier;
    public final String websiteToken;

    public ChatWidgetBridge(ChatActivity chatActivity, String baseUrl, String websiteToken, String identifier) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(websiteToken, "websiteToken");
        this.activity = chatActivity;
        this.baseUrl = baseUrl;
        this.websiteToken = websiteToken;
        this.identifier = identifier;
    }

    @JavascriptInterface
    public final void postMessage(String data) {
        Object closeResult;
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // First pass: only a prefixed payload that decodes to a JSON object whose type is the
            // string close-widget yields true. Anything else yields false, including non-object
            // JSON or a non-string type.
            if (StringsKt.startsWith(data, "chatwoot-widget:", false)) {
                Json json = Json.Default;
                String payload = StringsKt.removePrefix(data, "chatwoot-widget:");
                JsonElement jsonElement = json.decodeFromString(JsonElementSerializer.INSTANCE, payload);
                JsonObject message = jsonElement instanceof JsonObject ? (JsonObject) jsonElement : null;
                if (message != null) {
                    Object typeValue = message.get("type");
                    JsonPrimitive typePrimitive = typeValue instanceof JsonPrimitive ? (JsonPrimitive) typeValue : null;
                    String type = (typePrimitive != null && typePrimitive.isString()) ? typePrimitive.getContent() : null;
                    // closeResult holds either a Boolean or a Result.Failure, like runCatching; a
                    // failure is turned into false just below.
                    closeResult = Intrinsics.areEqual(type, "close-widget");
                } else {
                    closeResult = Boolean.FALSE;
                }
            } else {
                closeResult = Boolean.FALSE;
            }
        } catch (Throwable e) {
            closeResult = ResultKt.createFailure(e);
        }
        if (closeResult instanceof Result.Failure) {
            closeResult = Boolean.FALSE;
        }
        boolean closeRequested = ((Boolean) closeResult).booleanValue();
        ChatActivity chatActivity = this.activity;
        if (closeRequested) {
            // A close request ends handling, so the same message is never also scanned for a
            // token.
            chatActivity.runOnUiThread(new ActivityRunnable(9, chatActivity));
            return;
        }
        Object tokenResult = null;
        try {
            // Second pass: it decodes the payload again and needs event to equal loaded and
            // config.authToken to be a JSON string before it takes the token.
            if (StringsKt.startsWith(data, "chatwoot-widget:", false)) {
                Json json2 = Json.Default;
                String payload2 = StringsKt.removePrefix(data, "chatwoot-widget:");
                JsonElement jsonElement2 = json2.decodeFromString(JsonElementSerializer.INSTANCE, payload2);
                JsonObject message2 = jsonElement2 instanceof JsonObject ? (JsonObject) jsonElement2 : null;
                if (message2 != null) {
                    Object eventValue = message2.get("event");
                    JsonPrimitive eventPrimitive = eventValue instanceof JsonPrimitive ? (JsonPrimitive) eventValue : null;
                    if (Intrinsics.areEqual(eventPrimitive != null ? eventPrimitive.getContent() : null, "loaded")) {
                        Object configValue = message2.get("config");
                        JsonObject config = configValue instanceof JsonObject ? (JsonObject) configValue : null;
                        if (config != null) {
                            Object tokenValue = config.get("authToken");
                            JsonPrimitive tokenPrimitive = tokenValue instanceof JsonPrimitive ? (JsonPrimitive) tokenValue : null;
                            if (tokenPrimitive != null && tokenPrimitive.isString()) {
                                String token = tokenPrimitive.getContent();
                                tokenResult = token;
                                // Only keep tokens of a sane length that look like three dot-separated parts
                                if (token != null && (token.length() > 4096 || !ChatSupportUtils.chatKeyPattern.matches(token))) {
                                    tokenResult = null;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            tokenResult = ResultKt.createFailure(e);
        }
        if (tokenResult instanceof Result.Failure) {
            tokenResult = null;
        }
        // A failure, a missing field or a rejected token leaves null, and the method returns
        // without saving or posting anything.
        String token = (String) tokenResult;
        if (token == null) {
            return;
        }
        try {
            // apply writes the token asynchronously. Any throwable from the preferences call is
            // caught and dropped, so the UI runnable is posted whether or not the save succeeded.
            AppContainer.requireApp().getSharedPreferences("support_chat", 0).edit().putString(ChatSupportUtils.cacheKey(this.baseUrl, this.websiteToken, this.identifier), token).apply();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        // Runs on the UI thread only after a token has passed the checks, and is given both the
        // activity and this bridge.
        chatActivity.runOnUiThread(new EventRunnable(7, chatActivity, this));
    }
}
