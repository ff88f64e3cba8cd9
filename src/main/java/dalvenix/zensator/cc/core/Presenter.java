package dalvenix.zensator.cc.core;

/**
 * Started by its screen when the screen starts and destroyed with it.
 */
public interface Presenter {

    void start();

    void destroy();
}
