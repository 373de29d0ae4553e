package lib.core.app.common.listener;

/**
 * A row action of a list: the row's position and its item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
