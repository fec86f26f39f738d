/*
 * Declares an empty final class with no fields or methods.
 */
package cn.jzvd;

final public class JzvdHolderK {
}
