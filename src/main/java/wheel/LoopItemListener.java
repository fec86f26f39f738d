package wheel;

/**
 * Told which item a wheel (LoopView) has settled on.
 */
public interface LoopItemListener {
    void onItemSelected(int index, String item);
}
