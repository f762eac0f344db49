/*
 * The stamp a notice is marked read with: it follows the notice's title and body, so an edited
 * notice reads as unread again.
 */
package app.ui;

import app.giftcard.ProxyNode;

public final class Notices {
    private Notices() {
    }

    public static String noticeStamp(ProxyNode node) {
        return Integer.toHexString((node.name + "\n" + node.body).hashCode());
    }
}
