/*
 * DNS-over-HTTPS client in the JSON format. query sends the same question to every configured
 * endpoint (app.control.DnsResolver.dohServers) on the DNS pool and returns the first answer that
 * succeeds; when all fail it throws IOException.
 */
package app.panel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.control.DnsResolver;
import okhttp3.OkHttpClient;
import kotlinx.serialization.json.Json;

public final class DohClient {

    // Cached pool: DnsLookupTask runs on it and waits on the DohQueryTasks it submits here
    public static final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory(0));
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS).build();
    public static final Json json = JsonCodec.json;

    private DohClient() {
    }

    public static List<DnsRecord> query(int type, String name) throws IOException, InterruptedException {
        List<Callable<Object>> tasks = new ArrayList<>();
        for (Object url : DnsResolver.dohServers) {
            tasks.add(new DohQueryTask(type, (String) url, name));
        }
        try {
            return (List<DnsRecord>) executor.invokeAny(tasks);
        } catch (ExecutionException | IllegalArgumentException e) {
            throw new IOException("DoH query failed for " + name, e.getCause() != null ? e.getCause() : e);
        }
    }
}
