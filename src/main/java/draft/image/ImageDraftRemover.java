/*
 * Removes an image from a post draft by path and tells the list adapter which position went away.
 */
package draft.image;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;

import java.util.Iterator;

import imagelist.ImageListAdapter;

public class ImageDraftRemover {

	public final ImageDraftImpl image;
	public final PostDraft draft;
	public final ImageListAdapter imageListAdapter;

	public ImageDraftRemover(ImageDraftImpl image, PostDraft draft, ImageListAdapter imageListAdapter) {
		this.image = image;
		this.draft = draft;
		this.imageListAdapter = imageListAdapter;
	}

	public void removeImage() {
		if (draft.getImages() == null || draft.getImages().size() == 0) {
			return;
		}

		int pos = 0;
		// Only the first image whose path equals the target's is removed. pos counts the items
		// passed before it, so it is the removed image's index; for example, a match at the third
		// item reports position 2.
		for (Iterator<ImageDraftImpl> it = draft.getImages().iterator(); it.hasNext();) {
			ImageDraftImpl img = it.next();
			if (img.getPath().equals(image.getPath())) {
				it.remove();
				imageListAdapter.onItemRemoved(pos);
				break;
			}
			pos++;
		}
	}

}
