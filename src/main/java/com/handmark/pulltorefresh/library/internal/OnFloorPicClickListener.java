/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.handmark.pulltorefresh.library.internal;

public interface OnFloorPicClickListener {
}
