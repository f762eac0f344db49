/*
 * Callable that makes one DNS-over-HTTPS query in the JSON format. It sends a GET to url with name
 * and type parameters and an Accept header for application/dns-json, using DohClient.httpClient.
 * It parses the body with DohClient.json and returns a DnsRecord for every answer whose type
 * matches the type asked. A failed HTTP status, a missing Status field, or a response code other
 * than 0 or 3 raises IOException.
 */
package app.panel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class DohQueryTask implements Callable {

    public DohQueryTask(int queryType, String url, String queryName) {
        this.url = url;
        this.queryName = queryName;
        this.queryType = queryType;
    }
    public final String url;
    public final String queryName;
    public final int queryType;

    @Override
    public final Object call() throws IOException {
        Intrinsics.checkNotNullParameter(this.url, "<this>");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse$okhttp(null, this.url);
        // name and type are appended as query parameters to the parsed url; type is the numeric
        // DNS record type, for example 1 for A.
        HttpUrl.Builder queryBuilder = urlBuilder.build().newBuilder();
        queryBuilder.addQueryParameter("name", this.queryName);
        queryBuilder.addQueryParameter("type", String.valueOf(this.queryType));
        HttpUrl queryUrl = queryBuilder.build();
        LinkedHashMap tagMap = new LinkedHashMap();
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.set("Accept", "application/dns-json");
        Headers headers = headersBuilder.build();
        Map tags;
        if (tagMap.isEmpty()) {
            tags = MapsKt.emptyMap();
        } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap(tagMap));
            Intrinsics.checkNotNullExpressionValue(tags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
        }
        Request request = new Request(queryUrl, "GET", headers, null, tags);
        Response response = DohClient.httpClient.newCall(request).execute();
        ArrayList records;
        try {
            if (!response.isSuccessful()) {
                // When response.isSuccessful() is false, the IOException names the HTTP code,
                // for example "HTTP 503".
                throw new IOException("HTTP " + response.code());
            }
            Json json = DohClient.json;
            ResponseBody responseBody = response.body();
            String body = responseBody != null ? responseBody.string() : null;
            if (body == null) {
                body = "";
            }
            JsonObject answerObject = JsonElementKt.getJsonObject(json.decodeFromString(JsonElementSerializer.INSTANCE, body));
            JsonElement statusElement = answerObject.get("Status");
            Integer status = statusElement != null ? JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(statusElement)) : null;
            if (status == null) {
                throw new IOException("bad answer");
            }
            int rcode = status.intValue();
            // Status 0 (NOERROR) and 3 (NXDOMAIN) are accepted, and an NXDOMAIN answer with no
            // Answer array yields an empty list rather than an error. Any other code, for example
            // 2 (SERVFAIL), throws "rcode 2".
            if (rcode != 0 && rcode != 3) {
                throw new IOException("rcode " + rcode);
            }
            JsonElement answerElement = answerObject.get("Answer");
            Iterable answers = answerElement != null ? JsonElementKt.getJsonArray(answerElement) : null;
            if (answers == null) {
                answers = EmptyList.INSTANCE;
            }
            records = new ArrayList();
            for (JsonElement element : (Iterable<JsonElement>) answers) {
                JsonObject recordObject = JsonElementKt.getJsonObject(element);
                JsonElement typeElement = recordObject.get("type");
                DnsRecord record = null;
                Integer type = typeElement != null ? JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(typeElement)) : null;
                // Answers of another type are skipped, and an answer with no type counts as -1,
                // which never matches.
                if ((type != null ? type.intValue() : -1) == this.queryType) {
                    JsonElement dataElement = recordObject.get("data");
                    if (dataElement != null) {
                        JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(dataElement);
                        String data = primitive instanceof JsonNull ? null : primitive.getContent();
                        if (data != null) {
                            JsonElement ttlElement = recordObject.get("TTL");
                            Integer ttl = ttlElement != null ? JsonElementKt.getIntOrNull(JsonElementKt.getJsonPrimitive(ttlElement)) : null;
                            // When the answer omits TTL, the record's TTL defaults to 300 seconds.
                            record = new DnsRecord(ttl != null ? ttl.intValue() : 300, data);
                        }
                    }
                }
                if (record != null) {
                    records.add(record);
                }
            }
        } catch (Throwable th) {
            // On failure, CloseableKt.closeFinally is given the response and the error before
            // the error is rethrown. On success the response is closed after all answers are read.
            CloseableKt.closeFinally(response, th);
            throw th;
        }
        response.close();
        return records;
    }
}
