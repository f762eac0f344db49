/*
 * Connects the platform DnsResolver callback to a continuation. A raw answer is parsed by
 * NetworkDnsQuery.parseAnswer and passed on. A parse failure or a resolver error resumes the
 * continuation with EmptyList.INSTANCE, so no exception ever reaches it.
 */
package app.panel;

import android.net.DnsResolver;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class DnsAnswerCallback implements DnsResolver.Callback {

    public final CancellableContinuation continuation;

    public DnsAnswerCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onAnswer(Object rawAnswer, int rcode) {
        Object parsed;
        byte[] bytes = (byte[]) rawAnswer;
        Intrinsics.checkNotNullParameter(bytes, "answer");
        try {
            parsed = NetworkDnsQuery.parseAnswer(bytes);
        } catch (Throwable thrown) {
            parsed = ResultKt.createFailure(thrown);
        }
        Object answer = parsed instanceof Failure ? EmptyList.INSTANCE : parsed;
        this.continuation.resumeWith(answer);
    }

    @Override
    public void onError(DnsResolver.DnsException dnsException) {
        Intrinsics.checkNotNullParameter(dnsException, "error");
        this.continuation.resumeWith(EmptyList.INSTANCE);
    }
}
