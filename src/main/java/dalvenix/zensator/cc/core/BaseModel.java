/*
 * Keeps the observers of asynchronous calls so a model can cancel them all at once. Subclasses
 * register each observer with AddObserver, and destroy disposes every Disposable that is still
 * active and then empties the list.
 */
package dalvenix.zensator.cc.core;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.net.model.BaseObserver;

public class BaseModel implements Model {

    protected List<BaseObserver> observers = new ArrayList<BaseObserver>();

    @Override
    public void destroy() {
        if (observers != null || observers.size() >= 1) {
            for (BaseObserver observer : observers) {
                if (observer != null && observer.getDisposable() != null) {
                    // Disposables that are already disposed are skipped, and null observers or
                    // observers without a disposable are passed over.
                    if (!(observer.getDisposable().isDisposed())) {
                        observer.getDisposable().dispose();
                    }
                }
            }
            observers.clear();
        }
    }

    protected BaseObserver AddObserver(BaseObserver observer) {
        if (observers != null) {
            observers.add(observer);
        }
        // The same observer is returned so the call can be used inline wherever the observer is
        // needed.
        return observer;
    }

}
