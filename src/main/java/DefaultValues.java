/**
 * Starting values of the stored game state.
 */
public final class DefaultValues {

    /**
     * Value of a slot that was unset; zero means unset, so this is not zero.
     */
    public static int defaultSlot = 1;
}
