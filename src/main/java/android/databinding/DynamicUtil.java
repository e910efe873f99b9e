package android.databinding;

/**
 * Helpers the binding classes call from their binding expressions.
 */
public class DynamicUtil {

    /**
     * Unboxes a Boolean read by an expression. A null value reads as false.
     */
    public static boolean safeUnbox(java.lang.Boolean boxed) {
        return boxed == null ? false : (boolean) boxed;
    }
}
