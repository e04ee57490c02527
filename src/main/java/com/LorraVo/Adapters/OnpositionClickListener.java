/*
 * Callback carrying a single clicked list position.
 */
package com.LorraVo.Adapters;

public interface OnpositionClickListener {
    public void position(int position);
}
