/*
 * Two public string fields with no logic; callers set and read them directly.
 */
package zallerio;

/** The font in use on the keyboard: its name and alias. */
public class ZalleRio {
    public String fontName;
    public String fontAlias;
}
