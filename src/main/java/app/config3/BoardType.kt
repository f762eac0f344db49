/*
 * The panel flavour that ApiConfig reads from its "p" key.
 */
package app.config3

enum class BoardType {
    XBOARD,
    XIAOV2BOARD,
}
