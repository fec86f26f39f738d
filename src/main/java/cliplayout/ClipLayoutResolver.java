package cliplayout;

import clipconfig.ClipViewConfig;
import cn.dorvavia.R;

/**
 * The cell layout of a clip: a list row for the list style, otherwise a grid cell.
 */
public class ClipLayoutResolver {

    public static int getLayoutId(int columnType, Object showType, int layoutStyle) {
        return layoutStyle == ClipViewConfig.LAYOUT_LIST ? R.layout.clip_list_item : R.layout.clip_grid_item;
    }
}
