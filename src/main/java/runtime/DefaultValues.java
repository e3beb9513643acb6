package runtime;

/**
 * The value an int takes when nothing sets it.
 */
public final class DefaultValues {
    public static final int DEFAULT_VALUE = 0;
}
