// Stand-in for androidx.compose.ui.graphics.Shape (minified B1.b_2): a kept value.
package B1;

public interface b_2 {
    /** The same minified name is okio.ByteString at SupportScreens' pin check: of(bytes). */
    static Bytes k(byte[] bytes) {
        return new Bytes(okio.ByteString.of(bytes));
    }

    /** okio.ByteString: b(algorithm) is its digest, a() its base64. */
    final class Bytes {
        private final okio.ByteString value;

        Bytes(okio.ByteString value) {
            this.value = value;
        }

        public Bytes b(String algorithm) {
            try {
                return new Bytes(okio.ByteString.of(java.security.MessageDigest.getInstance(algorithm).digest(value.toByteArray())));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public String a() {
            return value.base64();
        }
    }
}
