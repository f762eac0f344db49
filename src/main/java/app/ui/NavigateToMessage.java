/*
 * Route: the screen for one gift-card code's message.
 */
package app.ui;

import java.util.Objects;

public final class NavigateToMessage {
    public final String code;

    public NavigateToMessage(String code) {
        this.code = code;
    }

    /**
     * Equal only to another message route with the same code, so a NavigateToCode for that code
     * stays a different route.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof NavigateToMessage && Objects.equals(code, ((NavigateToMessage) other).code);
    }

    /**
     * Hash from code alone, in step with equals; a null code gives 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
