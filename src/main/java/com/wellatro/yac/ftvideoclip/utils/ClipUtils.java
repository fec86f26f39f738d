/*
 * An empty final class: no fields, no methods, and it cannot be extended.
 */
package com.wellatro.yac.ftvideoclip.utils;

public
final class ClipUtils
{
}
