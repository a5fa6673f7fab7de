package checks;

/**
 * Null checks for values handed between classes; each throws NullPointerException naming the value.
 */
public final class NullChecks {
    /**
     * Static helpers only; no instances.
     */
    private NullChecks() {}

    /**
     * For an argument that must not be null. The message names the parameter.
     */
    public static void checkParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /**
     * For a value returned by another call. The message names that call or value.
     */
    public static void checkResult(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    /**
     * Throws with no message.
     */
    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
