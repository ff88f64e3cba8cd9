package dalvenix.zensator.cc.core;

/**
 * A model owns the requests it started; destroy cancels them.
 */
public interface Model {

    void destroy();
}
