/*
 * An empty class: it extends nothing and declares no members.
 */
package cc.zensator.dalvenix.key.tld.view;

public class ContainsEmojiEditText {
}
