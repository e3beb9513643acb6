/*
 * Names four fixed board types and checks whether one is open by asking ToastUtils for its board.
 */
package registry;

import board.BoardType;
import ui.ToastUtils;

/** The keyboard's states that cover the keys: the menu board and the boards opened from it. */
public final class ThemeStateRegistry {
    public final BoardType mainState = BoardType.BOARD_MENU;
    public final BoardType subState = BoardType.BOARD_LAYOUT;
    public final BoardType extraState = BoardType.BOARD_CLIPBOARD;
    public final BoardType overlayState = BoardType.BOARD_FONT;

    public boolean isShowing(BoardType state) {
        // A state counts as showing exactly when getBoard returns a non-null board for it.
        return ToastUtils.getBoard(state) != null;
    }
}
