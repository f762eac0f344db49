// Stand-in for Composer (an interface in Compose, with ComposerImpl behind it; here one
// class): a plain renderer, no real Compose.
// It runs the composable content, keeps remembered values by their place in the group tree,
// re-runs the composition on the main looper when a state it read changes, and records what the
// screen shows as a node tree that can be printed and acted on. Nothing is laid out or drawn.
package androidx.compose.runtime;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

public class Composer {
    /**
     * The marker rememberedValue returns for an empty slot: Composer.Companion.getEmpty() from Java,
     * Composer.Empty from Kotlin.
     */
    public static final Object Empty = new Object() {
        @Override
        public String toString() {
            return "Empty";
        }
    };

    /** Composer.Companion: Empty's holder (its class has another name, so that Kotlin reads this field). */
    public static final EmptyHolder Companion = new EmptyHolder();

    public static final class EmptyHolder {
        private EmptyHolder() {
        }

        public Object getEmpty() {
            return Empty;
        }
    }

    /** The composer now composing; states read during its pass re-run it when they change. */
    static Composer composing;

    /** Whether the current group is new in this composition. */
    private boolean inserting;
    /** A hash of the current group's place. */
    private int compoundKeyHash;

    /** The scope of rememberCoroutineScope and of collections; cancelled on dispose. */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

    /** The host's context, for views the content builds. */
    public android.content.Context context;

    private final Function2<Object, Object, Object> content;
    private final Map<String, List<Object>> slots = new HashMap<>();
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<Node> nodes = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Set<String> visited = new HashSet<>();
    private Node root = new Node("screen", null, null);
    private boolean pending;
    private boolean disposed;

    public Composer(Function2<Object, Object, Object> content) {
        this.content = content;
    }

    /** Runs the whole content again; remembered values stay where their groups stay. */
    public final void compose() {
        pending = false;
        visited = new HashSet<>();
        root = new Node("screen", null, null);
        nodes.clear();
        nodes.push(root);
        groups.clear();
        enter("");
        Composer outer = composing;
        composing = this;
        try {
            content.invoke(this, 0);
        } finally {
            composing = outer;
        }
        for (Map.Entry<String, List<Object>> entry : new ArrayList<>(slots.entrySet())) {
            if (!visited.contains(entry.getKey())) {
                slots.remove(entry.getKey());
                forget(entry.getValue());
            }
        }
    }

    /** Schedules a new pass on the main looper. */
    public final void invalidate() {
        if (!pending && !disposed) {
            pending = true;
            handler.post(this::compose);
        }
    }

    public final void dispose() {
        disposed = true;
        CoroutineScopeKt.cancel(scope, null);
        for (List<Object> values : slots.values()) {
            forget(values);
        }
        slots.clear();
    }

    private static void forget(List<Object> values) {
        for (Object value : values) {
            if (value instanceof Job) {
                ((Job) value).cancel(null);
            } else if (value instanceof DisposableEffectResult) {
                ((DisposableEffectResult) value).dispose();
            }
        }
    }

    private void enter(String path) {
        visited.add(path);
        List<Object> values = slots.get(path);
        boolean inserting = values == null;
        if (inserting) {
            values = new ArrayList<>();
            slots.put(path, values);
        }
        groups.push(new Group(path, values, inserting));
        mark(inserting, path.hashCode());
    }

    private void start(int key) {
        Group parent = groups.peek();
        int count = parent.children.merge(key, 1, Integer::sum);
        enter(parent.path + "/" + key + "#" + count);
    }

    private void finish() {
        groups.pop();
        Group group = groups.peek();
        mark(group.inserting, group.path.hashCode());
    }

    /** Sets inserting and the key hash. */
    private void mark(boolean inserting, int keyHash) {
        this.inserting = inserting;
        this.compoundKeyHash = keyHash;
    }

    /** inserting: the current group is new in this composition. */
    public final boolean getInserting() {
        return inserting;
    }

    /** compoundKeyHash */
    public final int getCompoundKeyHash() {
        return compoundKeyHash;
    }

    /** startRestartGroup */
    public final Composer startRestartGroup(int key) {
        start(key);
        return this;
    }

    /** startReplaceGroup */
    public final void startReplaceGroup(int key) {
        start(key);
    }

    /** startReusableNode */
    public final void startReusableNode() {
        start(125);
    }

    /** createNode */
    public final void createNode(Object factory) {
        begin("layout", null, null);
    }

    /** useNode: nodes are built anew on every pass. */
    public final void useNode() {
        begin("layout", null, null);
    }

    /** endReplaceGroup */
    public final void endReplaceGroup() {
        end(false);
    }

    /** endNode */
    public final void endNode() {
        end(true);
    }

    /** endMovableGroup */
    public final void endMovableGroup() {
        end(false);
    }

    private void end(boolean node) {
        if (node) {
            close();
        }
        finish();
    }

    /** endRestartGroup: the whole content re-runs on change, so no scope is handed out. */
    public final ScopeUpdateScope endRestartGroup() {
        finish();
        return null;
    }

    /** startMovableGroup: a group under key (the data key is not kept apart here). */
    public final void startMovableGroup(int key, Object dataKey) {
        start(key);
    }

    /** startDefaults, endDefaults, defaultsInvalid: defaults are computed on every pass. */
    public final void startDefaults() {
    }

    public final void endDefaults() {
    }

    public final boolean getDefaultsInvalid() {
        return false;
    }

    /** shouldExecute: every pass runs every body. */
    public final boolean shouldExecute(boolean execute, int changed) {
        return true;
    }

    /** skipToGroupEnd */
    public final void skipToGroupEnd() {
    }

    /** rememberedValue: the group's next slot, or the empty marker while inserting. */
    public final Object rememberedValue() {
        Group group = groups.peek();
        if (group.inserting) {
            return Empty;
        }
        int index = group.cursor++;
        return index < group.values.size() ? group.values.get(index) : Empty;
    }

    /** updateRememberedValue: appends while inserting, else replaces the slot just read. */
    public final void updateRememberedValue(Object value) {
        Group group = groups.peek();
        if (group.inserting || group.cursor - 1 >= group.values.size()) {
            group.values.add(value);
        } else {
            group.values.set(group.cursor - 1, value);
        }
    }

    /** changed */
    public final boolean changed(Object value) {
        if (java.util.Objects.equals(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public final boolean changed(boolean value) {
        return changed((Object) value);
    }

    public final boolean changed(int value) {
        return changed((Object) value);
    }

    /** changedInstance */
    public final boolean changedInstance(Object value) {
        Object held = rememberedValue();
        if (held == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    private final Map<Object, Object> provided = new HashMap<>();

    /** Provides a CompositionLocal's value to the whole content. */
    public final void provide(Object local, Object value) {
        provided.put(local, value);
    }

    /** consume: the provided value, else the local's default (a local is its default's supplier). */
    public final Object consume(Object local) {
        if (provided.containsKey(local)) {
            return provided.get(local);
        }
        return ((kotlin.jvm.functions.Function0<?>) local).invoke();
    }

    /** apply: the node keeps nothing of the value here. */
    public final void apply(Object value, Function2 block) {
    }

    /** currentCompositionLocalMap */
    public final CompositionLocalMap getCurrentCompositionLocalMap() {
        return LOCALS;
    }

    private static final CompositionLocalMap LOCALS = new CompositionLocalMap() {
    };

    /** Updater.set: the value is remembered; a measure policy names the node. */
    final void set(Object value, Function2 setter) {
        if (getInserting() || !java.util.Objects.equals(rememberedValue(), value)) {
            updateRememberedValue(value);
        }
        if (setter == ComposeUiNode.Companion.getSetMeasurePolicy()) {
            nodes.peek().kind = String.valueOf(value);
        }
    }

    /** Adds a node of what the screen shows under the current node. */
    public final Node add(String kind, String text, Object action) {
        Node node = new Node(kind, text, action);
        node.parent = nodes.peek();
        node.parent.children.add(node);
        return node;
    }

    /** Adds a node and makes it the parent of what follows, until close. */
    public final Node begin(String kind, String text, Object action) {
        Node node = add(kind, text, action);
        nodes.push(node);
        return node;
    }

    public final void close() {
        nodes.pop();
    }

    /** The screen as text, one node a line. */
    public final String print() {
        StringBuilder out = new StringBuilder();
        root.print(out, 0);
        return out.toString();
    }

    /** Clicks the nearest clickable node at or above the first node showing this text. */
    public final boolean click(String text) {
        Node node = root.find(text);
        while (node != null && node.action == null) {
            node = node.parent;
        }
        if (node == null) {
            return false;
        }
        ((kotlin.jvm.functions.Function0<?>) node.action).invoke();
        return true;
    }

    /** Types into the field showing this text (its value, or its placeholder while empty). */
    public final boolean type(String text, String value) {
        Node node = root.find(text);
        if (node == null || !(node.action instanceof kotlin.jvm.functions.Function1)) {
            return false;
        }
        ((kotlin.jvm.functions.Function1<Object, ?>) node.action).invoke(value);
        return true;
    }

    private static final class Group {
        final String path;
        final List<Object> values;
        final boolean inserting;
        final Map<Integer, Integer> children = new HashMap<>();
        int cursor;

        Group(String path, List<Object> values, boolean inserting) {
            this.path = path;
            this.values = values;
            this.inserting = inserting;
        }
    }

    /** One thing on screen: its kind, its text and the action a click runs. */
    public static final class Node {
        public String kind;
        public final String text;
        public final Object action;
        public final List<Node> children = new ArrayList<>();
        Node parent;

        Node(String kind, String text, Object action) {
            this.kind = kind;
            this.text = text;
            this.action = action;
        }

        Node find(String wanted) {
            if (wanted.equals(text)) {
                return this;
            }
            for (Node child : children) {
                Node found = child.find(wanted);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        void print(StringBuilder out, int depth) {
            if (text != null || action != null) {
                out.append("  ".repeat(depth)).append('[').append(kind).append(']');
                if (text != null) {
                    out.append(' ').append(text);
                }
                out.append(action != null ? " (click)\n" : "\n");
                depth++;
            }
            for (Node child : children) {
                child.print(out, depth);
            }
        }
    }
}
