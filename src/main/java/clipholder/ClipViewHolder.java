package clipholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * The views of one clip cell of a clip grid or list, and the clip it shows.
 */
public class ClipViewHolder {
    public int columnType;
    public ImageView icon;
    public TextView name;
    public TextView desc;
    public View itemRoot;
    public View textRoot;
    public ImageView headgear;
    public ImageView cueRound;
    public ClipMeta meta;
}
