/*
 * RecyclerView adapter for a list made of an optional ad row, an optional video player row, and
 * then one row per entry in items. adCount and videoCount are each 0 or 1 and shift every entry's
 * position, so getItem, refreshItem, insertItem and notifyRangeRemoved all add or subtract them.
 * bindData sets the counts, builds or re-prepares the single reused player, and swaps in the new
 * lists and styler. getItemViewType turns each position into ad, player, spacer or a content type,
 * and onCreateViewHolder and onBindViewHolder act on that type. releasePlayer frees the player
 * when the screen is done.
 */
package com.obmelio.sep.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.R;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.ContentStatsModel;
import com.obmelio.sep.model.HeaderModel;
import com.obmelio.sep.model.TextRun;
import com.obmelio.sep.view.frame.TranscriptLineLayout;
import com.obmelio.sep.view.frame.TranscriptStyler;
import com.obmelio.sep.view.holder.ViewHolderEleven;
import com.obmelio.sep.view.holder.ViewHolderFifteen;
import com.obmelio.sep.view.holder.ViewHolderFive;
import com.obmelio.sep.view.holder.ViewHolderEight;
import com.obmelio.sep.view.holder.ViewHolderFour;
import com.obmelio.sep.view.holder.ViewHolderFourteen;
import com.obmelio.sep.view.holder.ViewHolderNine;
import com.obmelio.sep.view.holder.ViewHolderOne;
import com.obmelio.sep.view.holder.ViewHolderSeven;
import com.obmelio.sep.view.holder.ViewHolderSix;
import com.obmelio.sep.view.holder.ViewHolderSixteen;
import com.obmelio.sep.view.holder.ViewHolderSeventeen;
import com.obmelio.sep.view.holder.ViewHolderEighteen;
import com.obmelio.sep.view.holder.ViewHolderNineteen;
import com.obmelio.sep.view.holder.ViewHolderTen;
import com.obmelio.sep.view.holder.ViewHolderTwelve;
import com.obmelio.sep.view.holder.ViewHolderThirteen;
import com.obmelio.sep.view.holder.ViewHolderThree;
import com.obmelio.sep.view.holder.ViewHolderTwenty;
import com.obmelio.sep.view.holder.ViewHolderTwentyFour;
import com.obmelio.sep.view.holder.ViewHolderTwentyOne;
import com.obmelio.sep.view.holder.ViewHolderTwentyThree;
import com.obmelio.sep.view.holder.ViewHolderTwentyTwo;
import com.obmelio.sep.view.holder.ViewHolderTwo;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.util.FileUtils;
import com.obmelio.util.TextUtils2;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ContentAdapter extends RecyclerView.Adapter {
	/**
	 * View types 0, 1 and 2 are fixed rows; content types start at 3 and add an offset taken from
	 * each item.
	 */
	private final int typeAd = 0;
	private final int typePlayer = 1;
	private final int typeSpacer = 2;
	private final int typeContentBase = 3;
	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	private Context context;
	private SimpleExoPlayerView playerView;
	private AdView adView;
	private LinearLayout.LayoutParams contentParams, weightedParams;
	private ArrayList<TextRun> sections;
	private ArrayList<ContentStatsModel> items;
	private TranscriptStyler sizer;
	/**
	 * Each of these is 0 or 1; together they give the number of rows placed before the first entry
	 * of items.
	 */
	private int videoCount, adCount;

	public ContentAdapter(Context context, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.context = context;
		weightedParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		weightedParams.weight = 1;
		items = new ArrayList<>();
		sections = new ArrayList<>();
	}

	/**
	 * The ad row exists only when the network is available and ads are not disabled in
	 * preferences.
	 */
	private void updateAdCount() {
		if (!TextUtils2.isNetworkAvailable(context) || AppPreferences.isDisableAds()) {
			adCount = 0;
		} else {
			adCount = 1;
		}
	}

	private ContentStatsModel getItem(int i) {
		// Converts an adapter position to an index in items; for example, with adCount 1 and
		// videoCount 1, position 5 maps to index 3.
		return items.get(i-adCount-videoCount);
	}

	/**
	 * The removed range starts at the first content row, which comes after the ad and player rows.
	 */
	public void notifyRangeRemoved( int times) {
		notifyItemRangeRemoved(adCount + videoCount, times);
	}

	public void bindData(ContentModel contentModel, HeaderModel headerModel, ArrayList<ContentStatsModel> contentItems, ArrayList<TextRun> sections, TranscriptStyler sizer) {
		updateAdCount();
		// Any video from the previous bind is paused and stopped before new content is loaded.
		if (playerView != null) {
			playerView.getPlayer().setPlayWhenReady(false);
			playerView.getPlayer().stop();
		}
		// With a null header, only adCount and the stopped player change; the lists, styler and
		// counts from the previous bind stay in place.
		if (headerModel != null) {
			if (headerModel.getSubtitle() != null) {
				// A non-null subtitle turns on the player row, and it is also the remote address
				// played below.
				videoCount = 1;
				DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
				// The player view and its ExoPlayer are built once and reused across binds; later
				// binds only prepare a new source.
				if (playerView == null) {
					playerView = new SimpleExoPlayerView(context);
					AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
					DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
					// Create the player
					DefaultLoadControl loadControl = new DefaultLoadControl();
					SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
					player.setPlayWhenReady(false);

					playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
					playerView.setPlayer(player);
					playerView.setControllerShowTimeoutMs(2500);
				}
				// Produces DataSource instances through which media data is loaded.
				DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
						Util.getUserAgent(context, "yourApplicationName"), bandwidthMeter);
				// This is the MediaSource representing the media to be played.
				ExtractorMediaSource videoSource;
				// Produces Extractor instances for parsing the media data.
				DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
				// With no contentModel, the method returns here with videoCount already 1, and the
				// lists, styler and ad view are left as they were.
				if (contentModel == null) return;
				Uri uri;
				// A downloaded item with no header URL plays the local file whose name starts with
				// the content key; otherwise the subtitle string is parsed as the source.
				if (contentModel.isDownloaded() && headerModel.getUrl() == null) {
					uri = Uri.fromFile(FileUtils.findFirstFileWithPrefix(contentModel.getKey()));
				} else {
					uri = Uri.parse(headerModel.getSubtitle());
				}
				videoSource = new ExtractorMediaSource(uri,
						dataSourceFactory, extractorsFactory, null, null);
				playerView.getPlayer().prepare(videoSource);
			} else {
				videoCount = 0;
			}
			items.clear();
			items = contentItems;
			this.sections.clear();
			this.sections = sections;
			this.sizer = sizer;
			// Non-downloaded rows get a fixed width equal to the styler's line spacing, at full
			// height.
			contentParams = new LinearLayout.LayoutParams(sizer.getLineSpacing(),
					LinearLayout.LayoutParams.MATCH_PARENT);
			// The ad view is created and starts loading once, on the first bind that has a header;
			// later binds reuse it.
			if (adView == null) {
				adView = new AdView(context);
				adView.setAdUnitId(ConfigHolder.getConfig().getAdUnitId());
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appHighlightBackground));
				AdRequest.Builder adBuilder = new AdRequest.Builder();
				adView.loadAd(adBuilder.build());
			}
		}
	}

	/**
	 * Releases the player row's player, once the screen is gone.
	 */
	public void releasePlayer() {
		if (playerView != null) playerView.getPlayer().release();
	}

	public void refreshItem(int i) {
		// i is an index into items, so it is bounds-checked against the list and then shifted by
		// the leading rows.
		if (i < items.size()) {
			notifyItemChanged(adCount + i + videoCount);
		}
	}

	public void insertItem(int i) {
		if (i < items.size()) {
			notifyItemInserted(adCount + i + videoCount);
		}
	}

	@Override
	public int getItemCount() {
		return items.size() + adCount + videoCount;
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so a row's id changes whenever rows before it are added
		// or removed.
		return (long) position;
	}

	@Override
	public int getItemViewType(int position) {
		ContentStatsModel result;
		// When both rows are present, the ad takes position 0 and the player position 1; with no
		// ad, the player sits at 0.
		if (videoCount > 0) {
			if (position == 0) {
				if (adCount > 0) return typeAd;
				return typePlayer;
			}
			if (position == 1 && adCount > 0) return typePlayer;
			result = getItem(position);
		} else {
			if (adCount > 0 && position == 0) return typeAd;
			result = getItem(position);
		}
		// A comments value of -1 marks an item as a spacer row.
		if (result.getComments() == -1) {
			return typeSpacer;
		} else {
			// The content type is 3 plus views minus comments; for example, views 5 and comments 3
			// give type 5, which becomes offset 2 in onCreateViewHolder.
			return typeContentBase + (result.getViews() - result.getComments());
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Ad, player and spacer rows have nothing to bind; only content rows are filled.
		if (getItemViewType(position) >= typeContentBase) {
			ContentStatsModel item = getItem(position);
			// Downloaded items get the weighted params (width 0, weight 1), so they stretch to
			// fill the row; others get the fixed-width contentParams.
			if (item.isDownloaded()) {
				((TranscriptLineLayout) holder.itemView).populate(item, sections, sizer, weightedParams,
						clickListener, longClickListener);
			} else {
				((TranscriptLineLayout) holder.itemView).populate(item, sections, sizer, contentParams,
						clickListener, longClickListener);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder result = null;
		if (viewType >= typeContentBase) {
			TranscriptLineLayout transcriptLine = new TranscriptLineLayout(context);
			// The offset picks which holder class wraps the row, and every case wraps the same
			// kind of TranscriptLineLayout; an offset of 0, or any value not listed, falls to the
			// default.
			switch (viewType - typeContentBase) {
				case 1:
					result = new ViewHolderEleven(transcriptLine);
					break;
				case 2:
					result = new ViewHolderSixteen(transcriptLine);
					break;
				case 3:
					result = new ViewHolderSeventeen(transcriptLine);
					break;
				case 4:
					result = new ViewHolderEighteen(transcriptLine);
					break;
				case 5:
					result = new ViewHolderNineteen(transcriptLine);
					break;
				case 6:
					result = new ViewHolderTwenty(transcriptLine);
					break;
				case 7:
					result = new ViewHolderTwentyOne(transcriptLine);
					break;
				case 8:
					result = new ViewHolderTwentyTwo(transcriptLine);
					break;
				case 9:
					result = new ViewHolderTwentyThree(transcriptLine);
					break;
				case 10:
					result = new ViewHolderOne(transcriptLine);
					break;
				case 11:
					result = new ViewHolderTwo(transcriptLine);
					break;
				case 12:
					result = new ViewHolderThree(transcriptLine);
					break;
				case 13:
					result = new ViewHolderFour(transcriptLine);
					break;
				case 14:
					result = new ViewHolderFive(transcriptLine);
					break;
				case 15:
					result = new ViewHolderSix(transcriptLine);
					break;
				case 16:
					result = new ViewHolderSeven(transcriptLine);
					break;
				case 17:
					result = new ViewHolderEight(transcriptLine);
					break;
				case 18:
					result = new ViewHolderNine(transcriptLine);
					break;
				case 19:
					result = new ViewHolderTen(transcriptLine);
					break;
				case 20:
					result = new ViewHolderTwelve(transcriptLine);
					break;
				case 21:
					result = new ViewHolderThirteen(transcriptLine);
					break;
				case 22:
					result = new ViewHolderFourteen(transcriptLine);
					break;
				case 23:
					result = new ViewHolderFifteen(transcriptLine);
					break;
				default:
					result = new ViewHolderEleven(transcriptLine);
					break;
			}
		} else if (viewType == typeSpacer) {
			View spacer = new View(context);
			result = new ViewHolderTwentyFour(spacer);
		} else if (viewType == typeAd) {
			// Every ad holder wraps the one shared adView built in bindData.
			result = new EntryViewHolder(adView);
		} else if (viewType == typePlayer) {
			// The player holder wraps the one shared playerView, so bindData must have created it
			// before this row appears.
			result = new PlayerViewHolder(playerView);
		}
		return result;
	}
}
