/*
 * Feeds a multi-column pull-to-refresh grid with the atoms of one CardLink, one cell per atom,
 * each fitted to a column width computed once at construction. getView reuses cells through
 * GridItemHolder and wipes the previous bitmap and texts before rebinding. It then wires a tap to
 * the TicketBuyController and a long press to an admin-only delete flow. confirmDelete asks for
 * confirmation and sends an ActionRequest; on success it drops the atom from the shared cardLink
 * and refreshes the grid. setCardLink swaps the data set without notifying, so callers call
 * notifyDataSetChanged afterwards; clear empties the grid and notifies itself.
 */
package maingrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.TicketBuyController;
import com.dormevio.zhiyue.android.view.ayncio.ActionRequest;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import app.shared.QrImageUtils;

import java.io.IOException;

public class MainGridAdapter extends BaseAdapter {
	public final MainActivityHost host;
	public final MainMeta meta;
	/**
	 * Width each cell image is fitted to; fixed at construction.
	 */
	public final int columnWidth;
	/**
	 * Current data set; null means an empty grid, and the delete flow edits it in place.
	 */
	public CardLink cardLink;
	public final boolean showTitle;
	public final TicketBuyController clickListener;

	public MainGridAdapter(MainActivityHost host, MainMeta meta,
			int columnCount, boolean showTitle, TicketBuyController clickListener) {
		this.host = host;
		this.meta = meta;
		// Twice the item spacing; three such paddings come off the screen width before dividing,
		// e.g. spacing 8px, width 1080px and 2 columns give (1080 - 48) / 2 = 516px per column.
		int padding = host.getResources().getDimensionPixelSize(
				R.dimen.grid_item_spacing) * 2;
		this.columnWidth = (host.getDisplayMetrics().widthPixels - padding * 3)
				/ columnCount;
		this.showTitle = showTitle;
		this.clickListener = clickListener;
	}

	public void clear() {
		this.cardLink = null;
		notifyDataSetChanged();
	}

	/**
	 * Shows a confirm dialog with the article title; only its click listener sends the delete
	 * request, keyed by itemId.
	 */
	public final void confirmDelete(final String title, final String itemId,
			final String clipId) {
		DialogUtils.showConfirm(host.getActivity(), host.getInflater(), host.getActivity()
				.getString(R.string.ask_article_delete), title,
				new DialogUtils.DialogClickListener() {

					@Override
					public void onClick(View v) {
						new ActionRequest(host.getModel(), itemId)
								.execute(new ActionRequest.ActionHandler() {

									@Override
									public void handle(Exception e,
											ActionMessage result) {
										// Starts from the failure text and switches to the success
										// text only when the server answers with code 0; a server
										// or exception message is appended after a colon.
										String msg = host
												.getActivity()
												.getString(
														R.string.card_link_delete_fail);
										if (result != null) {
											if (result.getCode() == 0) {
												msg = host
														.getActivity()
														.getString(
																R.string.card_link_delete_success);
												// cardLink is null here if the grid was cleared
												// while the request ran, and the local removal is
												// then skipped.
												if (cardLink != null)
													cardLink.removeAtom(itemId);
												// Removing the stored clip is best effort: an
												// IOException keeps the success text with its
												// message appended, and the grid is still refreshed.
												try {
													host.getModel()
															.getClipManager()
															.removeStoredClip(
																	null,
																	clipId,
																	null,
																	null, null);
												} catch (IOException e1) {
													msg = msg + ":"
															+ e1.getMessage();
												}

												notifyDataSetChanged();
											} else {
												if (result.getMessage() != null) {
													msg = msg + ":"
															+ result.getMessage();
												}
											}
										} else {
											if (e != null) {
												msg = msg + ":" + e.getMessage();
											}
										}
										// A toast is shown for every outcome, success or failure.
										ToastUtils2.show(host.getActivity(), msg);
									}
								});
					}
				});
	}

	/**
	 * Releases the bitmap in the image view and clears the three texts, so a reused cell never
	 * shows the previous atom's content.
	 */
	public final void recycleHolder(GridItemHolder holder) {
		BitmapRecycler.recycle(holder.image);
		TextLimitUtils.clear(holder.title);
		TextLimitUtils.clear(holder.count);
		TextLimitUtils.clear(holder.hitCountText);
	}

	@Override
	public int getCount() {
		// Null data counts as zero items, so the list asks for no positions until a cardLink is
		// set.
		return cardLink == null ? 0 : cardLink.atomSize();
	}

	@Override
	public Object getItem(int position) {
		return cardLink.getAtom(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when an atom is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Logger.debug("MainGridAdapter",
				"getView(final int position, View convertView, ViewGroup parent)");
		GridItemHolder holder = null;
		// A new cell stores its holder as the view tag; a reused cell gets its holder back from
		// the tag and is wiped before rebinding.
		if (convertView == null) {
			convertView = host.getInflater().inflate(R.layout.in_grid_item, null);
			holder = new GridItemHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
			recycleHolder(holder);
		}

		// Both listeners are reinstalled on every bind, so a reused cell always acts on the atom
		// bound last.
		final CardMetaAtom atom = cardLink.getAtom(position);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onAtomClick(atom);
				// Each tap is also reported as a click statistic built from the article id, the
				// grid meta, the pin flag and the article type.
				StatisticalUtil
						.report(TicketBuyController.buildClickStat(
								atom.getArticleId(),
								meta,
								atom.isPin(),
								0,
								0,
								ViewArticleCommiter.getArticleType(atom
										.getArticle())));
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Deletion is offered only to admin users and only for atoms whose clip carries
				// meta, since the clip id comes from that meta.
				if (host.getModel().getUser() != null
						&& host.getModel().getUser().isAdmin()) {
					if (atom.getClip() != null
							&& atom.getClip().getMeta() != null) {
						final String title = atom.getArticleTitle();
						final String itemId = atom.getArticle().getItemId();
						final String clipId = atom.getClip()
								.getMeta().getId();
						confirmDelete(title, itemId, clipId);
					}
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});

		if (showTitle) {
			holder.title.setText(atom.getArticleTitle());
			holder.title.setVisibility(View.VISIBLE);
		} else
			holder.title.setVisibility(View.GONE);
		// Hit count hides its views for zero or negative values.
		holder.setHitCount(atom.getHotCount());
		final ImageInfo mainImageInfo = atom.getArticle().getMainImageInfo();
		if (mainImageInfo != null) {
			// The image is scaled to the column width, and the same size becomes the cell's layout
			// params, so the staggered column takes the image's height.
			QrImageUtils.FitSize sizes = QrImageUtils.fitToWidth(
					mainImageInfo.getWidth(), mainImageInfo.getHeight(),
					columnWidth);
			host.getImageLoader().loadImage(mainImageInfo.getImageId(), sizes.width,
					sizes.height, holder.image);

			holder.setImageCount(atom.getArticle().getContent().getImageInfos()
					.size());

			convertView.setLayoutParams(new PLA_AbsListView.LayoutParams(
					sizes.width, sizes.height));
		} else {
			// Without a main image, no image load, image count or layout size is set for this
			// cell.
			Logger.debug("MainGridAdapter",
					"mainImageInfo == NULL, articleId = "
							+ atom.getArticleId());
		}

		// Registered with BitmapRecycler, which the controller's reset later calls on the whole
		// list.
		BitmapRecycler.register(convertView);
		return convertView;
	}

	/**
	 * Replaces the data set without notifying and returns this for chaining.
	 */
	public MainGridAdapter setCardLink(CardLink cardLink) {
		this.cardLink = cardLink;
		return this;
	}

	/**
	 * Inner rather than static because setImageCount reads the host's resources.
	 */
	public class GridItemHolder {
		public ImageView image;
		public TextView title;
		public TextView count;
		public TextView hitCountText;
		public ImageView hitIcon;
		public ViewGroup infoBox;

		public GridItemHolder(View view) {
			this.image = (ImageView) view.findViewById(R.id.grid_img);
			this.infoBox = (ViewGroup) view.findViewById(R.id.grid_infobox);
			this.title = (TextView) view.findViewById(R.id.grid_text);
			this.count = (TextView) view.findViewById(R.id.grid_count);

			hitCountText = (TextView) view.findViewById(R.id.hit_count_num);
			hitIcon = (ImageView) view.findViewById(R.id.hit_count_ico);
		}

		/**
		 * Number and icon show only for positive counts: 12 shows "12", 0 hides both.
		 */
		public void setHitCount(int n) {
			if (n > 0) {
				hitCountText.setText("" + n);
				hitCountText.setVisibility(View.VISIBLE);
				hitIcon.setVisibility(View.VISIBLE);
			} else {
				hitCountText.setVisibility(View.GONE);
				hitIcon.setVisibility(View.GONE);
			}
		}

		public void setImageCount(int n) {
			if (n > 0) {
				// The count is put into the main_grid_count format string; zero or less hides the
				// view.
				count.setText(String.format(
						host.getResources().getString(R.string.main_grid_count), n));
				count.setVisibility(View.VISIBLE);
			} else
				count.setVisibility(View.GONE);
		}
	}
}
