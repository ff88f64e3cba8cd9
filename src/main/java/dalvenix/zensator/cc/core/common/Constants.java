package dalvenix.zensator.cc.core.common;

/**
 * Base of the app's constant classes.
 */
public class Constants {
}
