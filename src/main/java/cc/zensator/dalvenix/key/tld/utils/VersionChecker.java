/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package cc.zensator.dalvenix.key.tld.utils;

public class VersionChecker {
}
