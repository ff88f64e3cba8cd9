package cc.zensator.dalvenix.key.tld.fragment;

import cc.zensator.dalvenix.key.tld.R;

import dalvenix.zensator.cc.core.BaseFragment;

/**
 * Covers the manual verification form while the submitted identity is being reviewed.
 */
public class WaitCertificationFragment extends BaseFragment {

    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_wait_certification;
    }
}
