package support;

public final class Assertions {
    private Assertions() {}

    // Same check as NullChecks.checkParameter: the argument must not be null.
    public static void checkArgument(Object value, String name) {
        // Throws NullPointerException and names the parameter in the message.
        if (value == null) throw new NullPointerException("Argument specified as non-null is null: " + name);
    }
}
