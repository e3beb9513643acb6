/*
 * These are the keys of the container's board maps, and toggleMenu closes boards in this order.
 */
package board;

/** The boards of the keyboard's input view: the keys, and the menu, layout, clipboard and font boards over them. */
public enum BoardType {
    BOARD_INPUT, BOARD_MENU, BOARD_LAYOUT, BOARD_CLIPBOARD, BOARD_FONT
}
