package dictionary;

/**
 * The personal dictionary the settings menu opens: Android's user dictionary, the only one.
 */
public final class DictionaryConfig {
    public static final int ID = 0;
}
