/*
 * Supplies only a layout resource through createContentViewResources and adds no behaviour of its
 * own.
 */
package cc.zensator.dalvenix.key.tld.fragment;

import cc.zensator.dalvenix.key.tld.R;

import dalvenix.zensator.cc.core.BaseFragment;

public class ControlCarFragment extends BaseFragment {
    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_control_car2;
    }

}
