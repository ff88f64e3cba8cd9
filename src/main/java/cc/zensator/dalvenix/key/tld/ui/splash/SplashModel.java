/*
 * An empty class that implements nothing, separate from the nested SplashConstruct.SplashModel
 * interface.
 */
package cc.zensator.dalvenix.key.tld.ui.splash;

public class SplashModel {
}
