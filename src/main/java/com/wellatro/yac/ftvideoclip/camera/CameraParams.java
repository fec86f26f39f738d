/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.wellatro.yac.ftvideoclip.camera;

public
final class CameraParams
{
}
