// The owner class that the sheets' function references name (ProxyAppActions' check,
// TrafficResetConfirm's confirm); only its .class is used.
package app.giftcard2;

public final class SheetFunctions {
    private SheetFunctions() {
    }
}
