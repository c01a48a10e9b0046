/*
 * Stores one gesture password in private SharedPreferences as the list's toString text, and later
 * attempts are compared by that same text. The static helpers build an attempt from taps on a
 * grid: each tapped point is disabled so it enters the list once, and clearPoints re-enables every
 * point for a new attempt.
 */
package talleno.bocai.com.talleno.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 手势密码的保存与校验，以及九宫格连点的记录。手势是用户依次连过的点，每个点是九宫格中的序号0-8（行*3+列）。
 */
public class LockPatternUtils {

    private static final String KEY_PATTERN = "lockPattern";
    private final SharedPreferences sp;

    public LockPatternUtils(Context context) {
        sp = context.getSharedPreferences("lockPattern", Context.MODE_PRIVATE);
    }

    /**
     * 保存手势密码：pattern为依次连过的点的序号(0-8)
     */
    public void saveLockPattern(List<Integer> pattern) {
        // The stored text, e.g. [0, 4, 8] for a diagonal, keeps the order of the points, so the
        // same points drawn in another order do not match.
        sp.edit().putString(KEY_PATTERN, pattern.toString()).apply();
    }

    /**
     * 校验手势：pattern为依次连过的点的序号(0-8)；与保存的相同返回true，未保存时返回false
     */
    public boolean checkPattern(List<Integer> pattern) {
        // Calling equals on the attempt's text means a missing stored value (null) gives false
        // instead of throwing.
        return pattern.toString().equals(sp.getString(KEY_PATTERN, null));
    }

    /**
     * 删除保存的手势密码，不带参数
     */
    public void clearLock() {
        sp.edit().remove(KEY_PATTERN).apply();
    }

    /**
     * 九宫格中点了一个点：每个点只能连一次，把它的序号加到pattern末尾
     */
    public static void addPoint(ViewGroup grid, View point, List<Integer> pattern) {
        if (point.isEnabled()) {
            point.setEnabled(false);
            // The number saved is the child's position inside grid, so the grid's children must be
            // the nine points in row order for it to match the 0-8 numbering.
            pattern.add(grid.indexOfChild(point));
        }
    }

    /**
     * 清空pattern，九宫格的点都可以重新连
     */
    public static void clearPoints(ViewGroup grid, List<Integer> pattern) {
        pattern.clear();
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setEnabled(true);
        }
    }
}
