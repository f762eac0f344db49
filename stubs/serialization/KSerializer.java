// Stands in for kotlinx.serialization.KSerializer (prefix-stripped name); it is the real interface.
package serialization;

public interface KSerializer extends kotlinx.serialization.KSerializer<Object> {
}
