package dalvenix.zensator.cc.core.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click on one row of an action sheet.
 */
public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
