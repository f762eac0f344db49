// Stand-in for kotlin.jvm.internal.markers.KMappedMarker (prefix-stripped name).
package markers;

public interface ReadOnlyMarker {
}
