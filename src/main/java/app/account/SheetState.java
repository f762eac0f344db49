/*
 * The home screen's sheet state, which the home card hands on unread.
 */
package app.account;

public final class SheetState {
}
