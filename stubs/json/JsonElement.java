// Stands in for kotlinx.serialization.json.JsonElement: root of the plain Java JSON model
// (the real classes are final or sealed; minified.md D6).
package json;

public abstract class JsonElement {
}
