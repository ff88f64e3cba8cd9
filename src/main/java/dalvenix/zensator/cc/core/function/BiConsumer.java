package dalvenix.zensator.cc.core.function;

/**
 * Takes two values and returns nothing (java.util.function.BiConsumer needs API 24).
 */
public interface BiConsumer<T, U> {

    void accept(T t, U u);
}
