// Stand-in for app code under a minified name (c3.j_2): l is the read stamp of a notice (Notices.noticeStamp).
package c3;

public final class j_2 {
    private j_2() {
    }

    public static Object l(app.giftcard.ProxyNode node) {
        return app.ui.Notices.noticeStamp(node);
    }
}
