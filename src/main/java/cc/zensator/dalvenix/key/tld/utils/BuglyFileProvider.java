/*
 * Subclasses the support-library FileProvider without adding any members, so it behaves exactly
 * like FileProvider.
 */
package cc.zensator.dalvenix.key.tld.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
