/*
 * Callback that receives the index of a newly selected item.
 */
package cc.zensator.dalvenix.key.tld.view.wheel;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
