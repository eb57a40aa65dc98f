/*
 * An empty final class that declares no constants, fields or methods.
 */
package com.yd.imagechanges;

public final class AnimatorIds {
}
