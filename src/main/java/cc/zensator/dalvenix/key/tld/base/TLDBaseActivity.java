package cc.zensator.dalvenix.key.tld.base;

import dalvenix.zensator.cc.core.BaseActivity;
import dalvenix.zensator.cc.core.Presenter;

/**
 * Base of the app's screens.
 */
public abstract class TLDBaseActivity<P extends Presenter> extends BaseActivity<P> {
}
