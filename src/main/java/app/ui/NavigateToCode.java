/*
 * Route: the screen for one gift-card code.
 */
package app.ui;

import java.util.Objects;

public final class NavigateToCode {
    public final String code;

    public NavigateToCode(String code) {
        this.code = code;
    }

    /**
     * Equal by code through Objects.equals, so null codes match too and two routes for one code
     * compare as one.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof NavigateToCode && Objects.equals(code, ((NavigateToCode) other).code);
    }

    /**
     * Hashes only code, in step with equals; a null code hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
