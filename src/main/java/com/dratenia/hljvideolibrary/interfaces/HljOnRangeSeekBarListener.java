/*
 * Callbacks that hand over a HljRangeSeekBarView, an index and a float value at four points:
 * creation, seek start, each seek step and seek stop.
 */
package com.dratenia.hljvideolibrary.interfaces;

import com.dratenia.hljvideolibrary.view.HljRangeSeekBarView;

public interface HljOnRangeSeekBarListener {
    void  onCreate( HljRangeSeekBarView HljRangeSeekBarView, int index, float value);
    void  onSeek( HljRangeSeekBarView HljRangeSeekBarView, int index, float value);
    void  onSeekStart( HljRangeSeekBarView HljRangeSeekBarView, int index, float value);
    void  onSeekStop( HljRangeSeekBarView HljRangeSeekBarView, int index, float value);
}
