// Stand-in for ihsg PatternLocker (com.github.ihsg.patternlocker, not served): what a
// PatternLockerView reports while a pattern is drawn. Cells are numbered 0-8 row by row.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangedListener {
    /** A new pattern was started by touching the view. */
    void onStart(PatternLockerView view);

    /** A cell was added to the pattern being drawn. */
    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    /** The finger was lifted: the pattern is finished. */
    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    /** The hit cells were cleared (clearHitState). */
    void onClear(PatternLockerView view);
}
