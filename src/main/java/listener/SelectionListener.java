/*
 * Callback that receives the new number of selected items whenever a selection changes.
 */
package listener;

public interface SelectionListener {
    void onSelectionChanged(int selectedCount);
}
