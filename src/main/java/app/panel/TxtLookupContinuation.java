/*
 * Coroutine body that fetches TXT records (type 16) for name through DohClient and returns one
 * string for each record. invoke creates a fresh instance bound to the scope through create and runs invokeSuspend at
 * once. Any failure in the query or in the text handling returns EmptyList.INSTANCE instead of throwing.
 */
package app.panel;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TxtLookupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public TxtLookupContinuation(String name, Continuation continuation) {
        super(2, continuation);
        this.name = name;
    }
    public final String name;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((TxtLookupContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        TxtLookupContinuation txtLookupContinuation = new TxtLookupContinuation(this.name, continuation);
        txtLookupContinuation.scope = scope;
        return txtLookupContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        ResultKt.throwOnFailure(result);
        try {
            List records = DohClient.query(16, this.name);
            ArrayList texts = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
            outcome = texts;
            for (DnsRecord record : (Iterable<DnsRecord>) records) {
                String text = record.data;
                // Joins the quoted parts of the record when it has any
                String joined = SequencesKt.joinToString(new Regex("\"((?:[^\"\\\\]|\\\\.)*)\"").findAll(text, 0), "", "", "", -1, "...", match -> match.getGroupValues().get(1));
                if (joined.length() != 0) {
                    text = joined;
                }
                texts.add(StringsKt.replace(text, "\\\"", "\"", false));
            }
        } catch (Throwable thrown) {
            outcome = ResultKt.createFailure(thrown);
        }
        return outcome instanceof Failure ? EmptyList.INSTANCE : outcome;
    }
}
