// Stand-in for kotlinx.serialization.KSerializer (minified L2.a_2): it is the real interface, so
// every app serializer and every adapter below can be handed to the real Json.
package L2;

public interface a_2 extends kotlinx.serialization.KSerializer<Object> {
}
