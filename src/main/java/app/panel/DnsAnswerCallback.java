/*
 * Connects the platform DnsResolver callback to a continuation. A raw answer is parsed by
 * NetworkDnsQuery.parseAnswer and passed on. A parse failure or a resolver error resumes the
 * continuation with d2.v_2.e, so no exception ever reaches it.
 */
package app.panel;

import android.net.DnsResolver;

public final class DnsAnswerCallback implements DnsResolver.Callback {

    public final B2.l_2 continuation;

    public DnsAnswerCallback(B2.l_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onAnswer(Object obj, int i) {
        Object error;
        byte[] bArr = (byte[]) obj;
        q2.j_2.e(bArr, "answer");
        try {
            error = NetworkDnsQuery.parseAnswer(bArr);
        } catch (Throwable th) {
            error = c2.a_2.b(th);
        }
        Object answer = error instanceof c2.k_2 ? d2.v_2.e : error;
        this.continuation.i(answer);
    }

    @Override
    public void onError(DnsResolver.DnsException dnsException) {
        q2.j_2.e(dnsException, "error");
        this.continuation.i(d2.v_2.e);
    }
}
