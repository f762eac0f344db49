/*
 * HttpStatusException fixed at status 403, with a translated message that asks the user to log in
 * again.
 */
package app.panel;

import app.i18n.Translator;

public final class LoginExpiredException extends HttpStatusException {

    public LoginExpiredException() {
        super(403, Translator.translate("登录已过期，请重新登录"));
    }
}
