/*
 * Tells which kind of app page a preview position holds, from its remainder modulo 3; positions 0,
 * 3, 6 pass neither test.
 */
package preview;

/**
 * The keyboard preview pages take turns: all apps, WhatsApp, Telegram, all apps, ...
 */
public final class PreviewPages {

    public static boolean isWhatsAppPage(int position) {
        // Matches positions 1, 4, 7 and so on. A negative position gives a negative remainder, so
        // it is never matched.
        return position % 3 == 1;
    }

    public static boolean isTelegramPage(int position) {
        return position % 3 == 2;
    }
}
