package cynotor.launchers6;

/**
 * Adapter contract for a grid whose items can be reordered.
 */
public interface DynamicGridAdapterInterface {

    /**
     * @return
     *  The number of columns of the grid.
     */
    int getColumnCount();

    /**
     * Moves an item to a new position.
     * @param originalPosition
     *  The original position of the item being dragged.
     * @param newPosition
     *  The new position the item is being placed at.
     */
    void reorderItems(int originalPosition, int newPosition);

    /**
     * Whether an item is allowed to be reordered or not.
     * @param position
     *  The position of the item being checked
     * @return
     *  {@code true} if the item can be swapped. {@code false} otherwise.
     */
    boolean canReorder(int position);

}
