/*
 * One static flag shared across the process; it starts false.
 */
package panel;

/** Whether a panel (BasePanel) is showing on the keyboard. */
public final class PanelState {
    public static boolean isPanelShowing;
}
