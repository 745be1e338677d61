/*
 * Drives the sliding-panel player: bound buttons and a seek bar control the playback service, and
 * a transcript list below them follows the playing position. When playback starts, a
 * TranscriptLoader AsyncTask parses the source's transcript string into TextRun objects, lays them
 * out into measured lines and groups them into timed paragraphs, handing each line to the UI
 * thread through publishProgress. transcriptLines, lineItems and the paragraph lists are shared
 * with the ContentAdapter through bindData, and each load clears and refills them. A Handler loop
 * copies the service position into the seek bar every second, and updateTranscriptHighlight maps
 * that position to a paragraph, highlighting it and underlining the one just left. getPreference
 * must run before a load, because the layout uses the widths, fonts and styler it sets; the
 * network state also reroutes the play and save buttons and drives a DNS prompt.
 */
package com.obmelio.sep.view.frame;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.ApplicationService;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.ErrorType;
import com.obmelio.sep.R;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.ContentStatsModel;
import com.obmelio.sep.model.Document;
import com.obmelio.sep.model.HeaderModel;
import com.obmelio.sep.model.MediaType;
import com.obmelio.sep.model.Stats;
import com.obmelio.sep.model.Style;
import com.obmelio.sep.model.TextRun;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.adapter.ContentAdapter;
import com.obmelio.sep.view.preferences.DNSPreference;
import com.obmelio.sep.view.preferences.LineSpacingPreference;
import com.obmelio.sep.view.preferences.RadioButtonItemAdapter;
import com.obmelio.sep.view.util.Debouncer;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.WrapContentLinearLayoutManager;
import com.obmelio.util.Logger;
import com.obmelio.util.TextUtils2;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.firebase.crash.FirebaseCrash;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Registered in initViews as the listener of its own seek bar. Its context must be a MainActivity,
 * since initViews and getMainActivity cast it.
 */
public class DragView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.dragbar)
    View dragbar;
    @BindView(R.id.dragbar_title)
    TextView txtTitle;
    @BindView(R.id.dragbar_description)
    TextView txtDescription;
    @BindView(R.id.playing_play_button)
    CustomImageButton btnPlay;
    @BindView(R.id.playing_next_button)
    CustomImageButton btnForward;
    @BindView(R.id.playing_previous)
    CustomImageButton btnRewind;
    @BindView(R.id.dragbar_help_button)
    CustomImageButton btnHelp;
    @BindView(R.id.dragbar_play_button)
    CustomImageButton btnFavorite;
    @BindView(R.id.dragbar_comment_button)
    CustomImageButton btnComment;
    @BindView(R.id.dragbar_translate_button)
    CustomImageButton btnTranslate;
    @BindView(R.id.playing_repeat_button)
    CustomImageButton btnRepeat;
    @BindView(R.id.playing_auto_scroll_button)
    CustomImageButton btnAutoScroll;
    @BindView(R.id.raiobutton_auto_scroll_dragview)
    AppCompatRadioButton radioAutoScroll;
    @BindView(R.id.dragbar_dns_button)
    CustomImageButton btnDns;
    @BindView(R.id.playing_seekbar)
    SeekBar seekBar;
    @BindView(R.id.playing_audio_processing)
    ProgressBar progressBar;
    @BindView(R.id.view_indicator_loading_dns)
    ProgressBar loadingDns;
    @BindView(R.id.playing_current_time)
    TextView txtCurrentTime;
    @BindView(R.id.playing_total_time)
    TextView txtTotalTime;
    @BindView(R.id.recycler_view_transcripts_dragview)
    RecyclerView recyclerView;
    @BindView(R.id.playing_check_mark)
    ImageView imgCheck;

    /**
     * Screen metrics fetched in getPreference; the width gives maxLineWidth and the height gives
     * visibleLineCount.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Set true only by a finished, uncancelled TranscriptLoader, and cleared by setLesson and
     * refreshLesson. While it is false, auto-scroll clicks do nothing and onPlaybackStarted may
     * start a load.
     */
    private boolean lessonReady;
    /**
     * Set when onPlaybackStarted starts a load and cleared by onPlaybackStopped. setLessonData
     * loads a transcript only while it is set, so a lesson change before playback starts parses
     * nothing.
     */
    private boolean loadRequested;
    private ContentModel lesson;
    /**
     * Half the number of lines that fit on screen, computed in getPreference. When the position is
     * 0, scrollToParagraphStart uses it as the target line before subtracting its 4-line margin.
     */
    private int visibleLineCount;
    /**
     * Gates updateTranscriptHighlight. A finished load and setEnableTranscriptAction turn it on;
     * stopTranscriptLoad and setLesson turn it off.
     */
    private boolean transcriptEnabled;
    private boolean loadActive;
    private LinearLayoutManager layoutManager;
    // One per laid-out line: comments/views = first/last run index, opened with shares/likes = highlight
    // range, favorited with downloads/favorites = passed (underlined) range, downloaded = wrapped line.
    private ArrayList<ContentStatsModel> lineItems;
    // One per paragraph: minWidth/maxWidth = start/end time, minHeight/maxHeight = first/last run index,
    // offsetX/offsetY = first/last line, spacing/padding = word in those lines, enabled = start found.
    private ArrayList<Stats> paragraphs;
    /**
     * Paragraphs with no timed end word. findParagraphByProgress does not search them, so the
     * playback position cannot select them, but findParagraphAt still finds them for long-press
     * translation.
     */
    private ArrayList<Stats> unlinkedParagraphs;
    /**
     * Pixel gap between transcript lines, applied as the divider height; getPreference scales it
     * from the stored preference.
     */
    private int lineSpacing;
    private int lineHeight;
    /**
     * Created once in startProgressUpdates; it reposts itself every 1000 ms until
     * stopProgressUpdates removes it.
     */
    private Runnable progressRunnable;
    private boolean autoScrollEnabled;
    private ContentAdapter transcriptAdapter;
    private Typeface typeface;
    private int dimmedColor;
    /**
     * Pixels available to one transcript line; the loader wraps to a new line once the summed run
     * widths would exceed it.
     */
    private int maxLineWidth;
    private DividerItemDecoration lineDecoration;
    private ApplicationService playbackService;
    private ArrayList<String> dnsPrograms;
    /**
     * Set when onSaveClick had to ask for storage permission, so that retryPendingSave can repeat
     * the save; cleared once the permission check passes.
     */
    private boolean pendingSave;
    /**
     * Paragraph highlighted for the current position, or null between paragraphs and after a
     * reload.
     */
    private Stats currentParagraph;
    /**
     * Paragraph left most recently; it keeps its underline until the next paragraph change clears
     * its marks.
     */
    private Stats previousParagraph;
    /**
     * Flat run list shared with the adapter. Indexes stored in lineItems and in the paragraphs
     * point into it, and both listeners treat a view's id as an index into it.
     */
    private ArrayList<TextRun> transcriptLines;
    private Drawable autoScrollIcon;
    private IconicsDrawable rewindIcon;
    private IconicsDrawable forwardIcon;
    private IconicsDrawable repeatOffIcon;
    private IconicsDrawable repeatIcon;
    private IconicsDrawable pauseIcon;
    private IconicsDrawable playIcon;
    private IconicsDrawable checkIcon;
    private IconicsDrawable downloadIcon;
    private IconicsDrawable translateIcon;
    private IconicsDrawable commentIcon;
    private IconicsDrawable dragPlayIcon;
    private IconicsDrawable dragPauseIcon;
    private IconicsDrawable helpIcon;
    private IconicsDrawable favoriteIcon;
    private ViewTarget dnsTarget;
    private ShowcaseView guideShowcase;
    /**
     * Main-thread handler for the progress loop; stopProgressUpdates clears every callback and
     * message queued on it.
     */
    private Handler handler;
    /**
     * Last reported error, or null while playback is healthy. A non-null value makes the play
     * button reload the source and the save button open the lesson instead.
     */
    private ErrorType networkState;
    /**
     * Current transcript task. loadTranscript replaces it with a new instance, because an
     * AsyncTask instance can execute only once.
     */
    private TranscriptLoader loader;
    private TranscriptStyler transcriptRenderer;
    private int textColor;
    private int backgroundColor;
    private int accentColor;
    private float textSize;
    /**
     * Measured width of a single "A" in the transcript font, used as the gap added after each run
     * when a line is laid out.
     */
    private int spaceWidth;
    /**
     * Built on the first rewind click and reused afterwards, so every later click reaches the same
     * Debouncer.
     */
    private Debouncer rewindThrottle;
    /**
     * A long press opens the translation screen with the pressed word and its whole paragraph as
     * context.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            String selectedWord = ((TextView) v).getText().toString();
            Logger.logMessage("onlongclick", selectedWord, v.getId());
            // Strips punctuation and lowercases the word, so "(Hello," becomes "hello".
            selectedWord = selectedWord
                    .replace(".", "")
                    .replace(",", "")
                    .replace("\"", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace(":", "")
                    .toLowerCase();
            // The view id serves as the run index. Timed paragraphs are searched before untimed
            // ones.
            Stats paragraph = findParagraphAt(v.getId());
            StringBuilder translateText = new StringBuilder();
            if (paragraph != null) {
                // Joins every run of the paragraph, from minHeight to maxHeight inclusive, with
                // single spaces. When no paragraph holds the index, the context text stays empty.
                for (int i = paragraph.getMinHeight(); i <= paragraph.getMaxHeight(); i++) {
                    if (i > paragraph.getMinHeight()) {
                        translateText.append(" ");
                    }
                    translateText.append(transcriptLines.get(i).getText());
                }
            }
            getMainActivity().showTranslation(selectedWord, translateText.toString());
            // Returning true consumes the event, so no click follows the long press.
            return true;
        }
    };
    /**
     * A tap seeks playback to a run's start time and then calls addProgress on the activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            TextRun transcriptLine;
            int index = view.getId();
            // For an index above 0, the run before the pressed one is used, and the pressed run
            // only when that earlier run starts at 0. Example: pressing id 5 seeks to run 4's
            // start, say 3000, or to run 5's start if run 4 starts at 0.
            if (index > 0) {
                transcriptLine = transcriptLines.get(view.getId() - 1);
                if (transcriptLine.getStartTime() == 0) {
                    transcriptLine = transcriptLines.get(view.getId());
                }
            } else {
                transcriptLine = transcriptLines.get(view.getId());
            }

            // Untimed runs, with a start of 0, do not seek.
            if (transcriptLine.getStartTime() > 0) {
                playbackService.seekTo(transcriptLine.getStartTime());
                getMainActivity().addProgress();

            }

        }
    };
    private boolean[] highlightedLines = new boolean[0];
    /**
     * When both lists contain the index, the timed paragraph wins over the unlinked one.
     */
    private Stats findParagraphAt(int index) {
        Stats paragraph = findParagraphIn(paragraphs, index);

        if (paragraph == null) {
            paragraph = findParagraphIn(unlinkedParagraphs, index);
        }

        return paragraph;
    }

    /**
     * Linear scan that returns the first paragraph whose run range minHeight..maxHeight holds the
     * index, ends included. It returns null when none does or the list is empty.
     */
    private Stats findParagraphIn(ArrayList<Stats> collection, int index) {
        Stats match = null;
        for (int i = 0; i < collection.size(); i++) {
            Stats paragraph = collection.get(i);
            if (index >= paragraph.getMinHeight() && index <= paragraph.getMaxHeight()) {
                match = paragraph;
                break;
            }
        }
        return match;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run the same setup, which reads the playback service from the hosting
        // MainActivity.
        initViews();
    }

    public DragView(Context context) {
        super(context);
        initViews();
    }

    private void loadTranscript(HeaderModel transcriptInfo) {
        // A null transcript returns before anything is cancelled, so any running load is left
        // untouched.
        if (transcriptInfo == null) {
            return;
        }
        // Cancels the previous loader, so its remaining layout work and its unpublished lines are
        // dropped.
        stopTranscriptLoad();
        loader = new TranscriptLoader();
        loader.execute(transcriptInfo);
    }

    /**
     * Marks lines offsetX..offsetY of a paragraph. highlight sets the opened range
     * (shares..likes), underline sets the passed range (downloads..favorites), and both false
     * clears both flags. Each line it changes is refreshed in the adapter.
     */
    private void updateLineHighlight(Stats span, boolean highlight, boolean underline) {
        final int startIndex = span.getOffsetX();
        final int endIndex = span.getOffsetY();

        for (int i = startIndex; i <= endIndex; i++) {
            // Lines the loader has not delivered yet are skipped; a null entry ends the whole
            // pass.
            if (i < lineItems.size()) {
                final ContentStatsModel line = lineItems.get(i);
                if (line == null) {
                    return;
                }
                if (highlight || underline) {
                    if (highlight) {
                        line.setOpened(true);
                        if (i == startIndex || i == endIndex) {
                            if (startIndex == endIndex) {
                                line.setShares(span.getSpacing());
                                line.setLikes(span.getPadding());
                            } else if (i == startIndex) {
                                line.setShares(span.getSpacing());
                                line.setLikes(100);
                            } else if (i == endIndex) {
                                line.setShares(0);
                                line.setLikes(span.getPadding());
                            }
                            // When a highlight end falls inside the line's passed range, the
                            // underline flag is cleared on that line, leaving only the highlight.
                            if (isLineOverlapping(line)) {
                                line.setFavorited(false);
                            }
                        } else {
                            // Middle lines lie fully inside the paragraph, so they get -1 for both
                            // ends and drop the underline flag outright.
                            line.setShares(-1);
                            line.setLikes(-1);
                            line.setFavorited(false);
                        }
                    }
                    if (underline) {
                        line.setFavorited(true);
                        if (i == startIndex || i == endIndex) {
                            if (startIndex == endIndex) {
                                line.setDownloads(span.getSpacing());
                                line.setFavorites(span.getPadding());
                            } else if (i == startIndex) {
                                line.setDownloads(span.getSpacing());
                                line.setFavorites(100);
                            } else if (i == endIndex) {
                                line.setDownloads(0);
                                line.setFavorites(span.getPadding());
                            }
                            // The same rule in reverse: an overlapping highlight on an end line is
                            // cleared in favour of the underline.
                            if (isLineOverlapping(line)) {
                                line.setOpened(false);
                            }
                        } else {
                            line.setDownloads(-1);
                            line.setFavorites(-1);
                            line.setOpened(false);
                        }
                    }
                } else {
                    line.setOpened(false);
                    line.setFavorited(false);
                }
                // The adapter rebinds only this row, not the whole list.
                transcriptAdapter.refreshItem(i);
            }
        }
    }

    /**
     * True when either end of the highlight range lies inside the passed range
     * downloads..favorites, ends included. Example: shares 2 and likes 100 against downloads 0 and
     * favorites 4 gives true through the shares end.
     */
    private boolean isLineOverlapping(ContentStatsModel line) {
        return line.getShares() >= line.getDownloads() && line.getShares() <= line.getFavorites()
                || line.getLikes() >= line.getDownloads() && line.getLikes() <= line.getFavorites();
    }

    /**
     * newValue is a seek bar position, in the same unit as the transcript start and end times. The
     * method returns the first timed paragraph whose minWidth..maxWidth holds it, ends included,
     * or null when none does, for example in a gap between paragraphs.
     */
    private Stats findParagraphByProgress(int newValue) {

        if (paragraphs != null) {
            for (int i = 0; i < paragraphs.size(); i++) {
                Stats paragraph = paragraphs.get(i);
                if (newValue >= paragraph.getMinWidth() && newValue <= paragraph.getMaxWidth()) {
                    return paragraph;
                }
            }
        }
        return null;
    }

    private void scrollToParagraphStart(int progress) {

        int targetLine;
        // Position 0 scrolls to visibleLineCount without searching the paragraphs; a nonzero
        // position that matches no paragraph does not scroll.
        if (progress == 0) {
            targetLine = visibleLineCount;
        } else {
            Stats span = findParagraphByProgress(progress);
            if (span == null) {
                return;
            }
            targetLine = span.getOffsetX();
        }

        // Keep a few lines above the target line visible
        targetLine -= 4;

        if (targetLine < 0) {
            targetLine = 0;
        }

        scrollToPosition(targetLine);
    }

    private void scrollToPosition(int position) {
        // Offset 0 puts the target line at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private MainActivity getMainActivity() {
        // Throws ClassCastException unless the view lives in a MainActivity.
        return (MainActivity) getContext();
    }

    private void getPreference() {
        // Colors are read first, because the divider below and the TranscriptStyler built at the
        // end both use them.
        getTranscriptColor();
        displayMetrics = UiUtils.getDisplayMetrics2(getMainActivity());
        LinearLayout line = new LinearLayout(getContext());
        lineSpacing = getResources().getDimensionPixelSize(R.dimen.default_playing_transcript_line_height);
        // The base spacing comes from a dimen and is scaled by the preference: types[0] gives 0,
        // types[1] half, types[3] one and a half times, types[4] double, and any other value,
        // types[2] included, keeps the base. Example with a 20 px base: 0, 10, 30, 40.
        String keyTranscriptSpacing = AppPreferences.getLineSpacing();
        if (keyTranscriptSpacing.equals(LineSpacingPreference.types[0])) {
            lineSpacing = 0;
        } else if (keyTranscriptSpacing.equals(LineSpacingPreference.types[1])) {
            lineSpacing = lineSpacing / 2;
        } else if (keyTranscriptSpacing.equals(LineSpacingPreference.types[3])) {
            lineSpacing = lineSpacing + lineSpacing / 2;
        } else if (keyTranscriptSpacing.equals(LineSpacingPreference.types[4])) {
            lineSpacing = lineSpacing * 2;
        }
        // The decoration is added only once, so when refreshLesson calls this again its drawable
        // is updated instead of a second divider being stacked.
        if (lineDecoration == null) {
            lineDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(lineDecoration);
        }
        // The divider is an empty shape sized to lineSpacing, so it only adds a gap; it is filled
        // with the background color only below KitKat.
        GradientDrawable bg = new GradientDrawable();
        bg.setSize(lineSpacing, lineSpacing);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            bg.setColor(backgroundColor);
        }

        lineDecoration.setDrawable(bg);
        recyclerView.invalidateItemDecorations();
        // Screen width minus the left/right padding dimen taken twice, for example 1080 - 2 × 32 =
        // 1016 px.
        maxLineWidth = (int) (displayMetrics.widthPixels -
                getResources().getDimension(R.dimen.playing_transcript_padding_left_right) - getResources().getDimension(R.dimen.playing_transcript_padding_left_right));
        line.setOrientation(LinearLayout.HORIZONTAL);
        textSize = RadioButtonItemAdapter.getTextSize(AppPreferences.getFontSize());
        typeface = RadioButtonItemAdapter.getTypeface(AppPreferences.getTypeface(), getContext());

        // A single "A" measured in the chosen font and size gives both the line height and the
        // width of the space between runs.
        TextView sampleText = new TextView(getContext());
        sampleText.setTypeface(typeface);
        sampleText.setText("A");
        sampleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        sampleText.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lineHeight = sampleText.getMeasuredHeight();
        spaceWidth = sampleText.getMeasuredWidth();
        // Example: a screen 1920 px high with lineHeight 60 and lineSpacing 20 holds 24 lines,
        // which is halved to 12.
        visibleLineCount = displayMetrics.heightPixels / (lineHeight + lineSpacing);

        // Roughly half of the lines that fit on screen
        visibleLineCount = visibleLineCount / 2;

        // Rebuilt on every call, so a new font, size or color reaches the next layout and the
        // adapter bound after it.
        transcriptRenderer = new TranscriptStyler(getContext(), textSize, typeface, accentColor, spaceWidth, textColor, dimmedColor);
    }


    private void getTranscriptColor() {

        // The night theme picks the night values and any other theme the day ones; dimmedColor is
        // then derived from textColor with a factor of 0.3.
        if (AppPreferences.getThemeId() == R.style.AppTheme_Night) {
            backgroundColor = AppPreferences.getTranscriptBackgroundColorNormalNight(getContext());
            accentColor = AppPreferences.getTranscriptColorNormalNight(getContext());
            textColor = AppPreferences.getTranscriptBackgroundColorFocusingNight();
        } else {
            backgroundColor = AppPreferences.getTranscriptBackgroundColorNormalDay(getContext());
            accentColor = AppPreferences.getTranscriptColorNormalDay(getContext());
            textColor = AppPreferences.getTranscriptBackgroundColorFocusingDay();
        }
        dimmedColor = UiUtils.tintColor(textColor, 0.3f);
    }

    private void initViews() {
        // The service is read once here, and the view keeps this reference from then on.
        playbackService = ((MainActivity) getContext()).getService();
        View view = inflate(getContext(), R.layout.dragview_layout, null);
        // Binding has to come before any use of a bound field; getPreference below reads
        // recyclerView, and the adapter setup needs it as well.
        ButterKnife.bind(this, view);
        seekBar.setOnSeekBarChangeListener(this);
        txtTitle.setText("");
        txtDescription.setText("");
        playIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_play)
                .sizeRes(R.dimen.icon_big)
                .color(ThemeIcons.getIconColor());

        pauseIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_pause)
                .sizeRes(R.dimen.icon_big)
                .color(ThemeIcons.getIconColor());

        repeatIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_repeat)
                .sizeRes(R.dimen.icon_big)
                .color(ThemeIcons.getIconColor());

        repeatOffIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_repeat_off)
                .sizeRes(R.dimen.icon_big)
                .color(ThemeIcons.getIconColor());

        rewindIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_rewind)
                .sizeRes(R.dimen.icon_big)
                .color(ThemeIcons.getIconColor());

        forwardIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_fast_forward)
                .sizeRes(R.dimen.icon_big)
                .color(ThemeIcons.getIconColor());

        autoScrollIcon = ContextCompat.getDrawable(getContext(), R.drawable.auto_scroll_enable);
        // The drawable is tinted to the icon color through a color filter.
        autoScrollIcon.setColorFilter(ThemeIcons.getIconColor(), PorterDuff.Mode.SRC_ATOP);
        loadingDns.setVisibility(GONE);
        btnDns.setVisibility(GONE);
        btnPlay.setImage(playIcon);
        btnRewind.setImage(rewindIcon);
        btnForward.setImage(forwardIcon);
        if (AppPreferences.isRepeat()) {
            btnRepeat.setImage(repeatIcon);
        } else {
            btnRepeat.setImage(repeatOffIcon);
        }
        btnAutoScroll.setImage(autoScrollIcon);
        setDragbarIcons(ThemeIcons.getIconColor());
        addView(view);
        // The same icon color is used for the enabled and disabled states, so the radio button
        // tint does not change when it is enabled or disabled.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled}
                },
                new int[]{
                        ThemeIcons.getIconColor(),
                        ThemeIcons.getIconColor()
                }
        );

        radioAutoScroll.setSupportButtonTintList(colorStateList);
        radioAutoScroll.invalidate();
        // Restores the stored auto-scroll choice into both the flag and the radio button.
        autoScrollEnabled = AppPreferences.isAutoScroll();
        radioAutoScroll.setChecked(autoScrollEnabled);
        progressBar.setVisibility(GONE);
        // The loading spinner is clickable and opens the current lesson's description.
        progressBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openCurrentLesson();
            }
        });
        // getPreference sets the colors, widths and styler before setupTranscriptList reads
        // backgroundColor; the lists created next are the ones onPreExecute later binds to the
        // adapter.
        getPreference();
        transcriptLines = new ArrayList<>();
        paragraphs = new ArrayList<>();
        unlinkedParagraphs = new ArrayList<>();
        lineItems = new ArrayList<>();
        handler = new Handler();
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        setupTranscriptList();
    }


    private void setupTranscriptList() {
        // Builds a fresh adapter on every call, so refreshLesson drops the old adapter; the next
        // load's onPreExecute binds the shared lists to the new one.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(backgroundColor);
        transcriptAdapter = new ContentAdapter(getContext(), clickListener, longClickListener);
        recyclerView.setAdapter(transcriptAdapter);
    }

    private void openCurrentLesson() {
        // Does nothing when the service has no current source.
        if (playbackService.getCurrentSource() != null)
            getMainActivity().showObjectDescription(playbackService.getCurrentSource().getUrl());
    }

    private void checkDnsPrompt() {
        // Runs the DNS button logic only while the guide has not been shown; after that, panel
        // changes and list updates leave the button alone.
        if (!AppPreferences.getShowDnsGuide()) {
            updateDnsButton();
        }
    }

    private void showDnsDialogLegacy() {
        int textId = R.string.dns_require_content;
        int titleId = R.string.dns_require_title;

        // A country-specific title and text replace the defaults when the device country code
        // equals this literal.
        String neededCountry = "vn";
        String countryCode = UiUtils.getCountryCode(getContext());
        if (neededCountry.equals(countryCode)) {
            titleId = R.string.dns_require_title_vn;
            textId = R.string.dns_require_content_vn;
        }

        // Below Android M, a showcase overlay points at the DNS button; from M on, a plain dialog
        // is shown instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            // Ensure disappearance
            if (guideShowcase != null) {
                guideShowcase.hide();
            }

            dnsTarget = new ViewTarget(btnDns);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            TextPaint paint = new TextPaint(1);
            paint.setTextSize(getResources().getDimension(R.dimen.text_small));
            paint.setColor(Color.WHITE);
            String text = getContext().getString(textId);
            guideShowcase = new ShowcaseView.Builder((Activity) getContext())
                    .withMaterialShowcase()
                    .setStyle(R.style.CustomShowcaseTheme2)
                    .setTarget(dnsTarget)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissing the overlay records that the guide was shown, which stops
                            // checkDnsPrompt from triggering it again.
                            AppPreferences.setShowDnsGuide(true);
                            guideShowcase.hide();
                        }
                    })
                    .setContentTitle(titleId)
                    .setContentText("" + text)
                    .setContentTextPaint(paint)
                    .build();
        } else {
            showDnsDialog();
        }
    }

    private void showDnsDialog() {
        int textId = R.string.dns_guide_content;
        int titleId = R.string.dns_require_title;

        String neededCountry = "vn";
        String countryCode = UiUtils.getCountryCode(getContext());
        if (neededCountry.equals(countryCode)) {
            titleId = R.string.dns_require_title_vn;
            textId = R.string.dns_guide_content_vn;
        }

        // The guide flag is stored only after show() returns. If building or showing the dialog
        // throws, the message goes to FirebaseCrash and the flag stays unset.
        try {
            new MaterialDialog.Builder(getContext())
                    .negativeText(R.string.ok)
                    .negativeColor(ThemeIcons.getIconColor())
                    .title(titleId)
                    .content(textId)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .theme(DisplayDefaults.theme)
                    .show();
            AppPreferences.setShowDnsGuide(true);
        } catch (Exception e) {
            FirebaseCrash.log(e.getMessage());
        }
    }

    private void showMediaError() {
        // Also swaps the save button's icon for an alert icon, replacing the download or check
        // icon that setLesson chose.
        UiUtils.showSnackbar(this, getResources().getString(R.string.media_error));
        progressBar.setVisibility(View.GONE);
        imgCheck.setImageDrawable(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_alert).sizeRes(R.dimen.icon_small).color(ThemeIcons.getIconColor()));
        imgCheck.setVisibility(View.VISIBLE);
    }

    private void startProgressUpdates() {
        // The runnable is made once and reused, so stopProgressUpdates can remove it by identity.
        if (progressRunnable == null) {
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick copies the service position into the clock and the seek bar,
                    // updates the transcript highlight from the bar, and reschedules itself 1000
                    // ms later.
                    txtCurrentTime.setText(UiUtils.formatClock(playbackService.getPosition()));
                    seekBar.setProgress((int) playbackService.getPosition());
                    updateTranscriptHighlight();
                    handler.postDelayed(this, 1000);
                }
            };
        }
        // Clearing the handler before posting means repeated starts leave exactly one loop
        // running.
        stopProgressUpdates();
        handler.post(progressRunnable);
    }

    private void setDragbarIcons(int color) {
        // Rebuilds every drag bar icon in the given color; the download and check icons use the
        // small size because they go into imgCheck.
        dragPlayIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_play)
                .sizeRes(R.dimen.icon_big)
                .color(color);

        dragPauseIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_pause)
                .sizeRes(R.dimen.icon_big)
                .color(color);

        commentIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_comment_multiple_outline)
                .sizeRes(R.dimen.icon_big)
                .color(color);

        translateIcon = new IconicsDrawable(getContext(), MaterialDesignIconic.Icon.gmi_translate)
                .sizeRes(R.dimen.icon_big)
                .color(color);
        favoriteIcon = new IconicsDrawable(getContext(), MaterialDesignIconic.Icon.gmi_favorite_outline)
                .sizeRes(R.dimen.icon_big)
                .color(color);
        helpIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_help)
                .sizeRes(R.dimen.icon_big)
                .color(color);
        downloadIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_cloud_download)
                .sizeRes(R.dimen.icon_small)
                .color(color);
        checkIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_check)
                .sizeRes(R.dimen.icon_small)
                .color(color);
        // The combined play/favorite button starts on the play icon; updateFavoriteIcon later
        // swaps it according to the panel state.
        btnFavorite.setImage(dragPlayIcon);
        btnTranslate.setImage(translateIcon);
        btnHelp.setImage(helpIcon);
        btnComment.setImage(commentIcon);
    }

    private void stopProgressUpdates() {
        // removeCallbacksAndMessages(null) drops everything queued on this handler, which already
        // includes the runnable removed on the line before.
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    private void updateTranscriptHighlight() {
        if (!transcriptEnabled) {
            return;
        }


        // Works from the seek bar position that the progress loop has just written.
        int newValue = seekBar.getProgress();
        boolean paragraphChanged = true;

        // Check if still in same paragraph
        if (currentParagraph != null) {
            // Leaving the current paragraph clears the one left before it, marks the one just left
            // as passed (underlined) and makes it previousParagraph. Example: with the current
            // paragraph at 1000..5000, a progress of 6200 takes this path.
            if (newValue < currentParagraph.getMinWidth() || newValue > currentParagraph.getMaxWidth()) {
                if (previousParagraph != null) {
                    updateLineHighlight(previousParagraph, false, false);
                }
                previousParagraph = currentParagraph;
                updateLineHighlight(currentParagraph, false, true);
            } else {
                // Still inside the same paragraph, so nothing is redone.
                paragraphChanged = false;
            }
        }

        if (paragraphChanged) {
            // May be null in a gap between paragraphs; currentParagraph then stays null, and each
            // tick searches again until a paragraph matches.
            currentParagraph = findParagraphByProgress(newValue);
            if (currentParagraph != null) {
                updateLineHighlight(currentParagraph, true, false);
                // Scrolls only when the new paragraph ends past the position given by
                // layoutManager.findFirstCompletelyVisibleItemPosition(), keeping the current paragraph in
                // view.
                if (transcriptEnabled && autoScrollEnabled && currentParagraph.getOffsetY() > (layoutManager.findFirstCompletelyVisibleItemPosition())) {
                    scrollToPosition(currentParagraph.getOffsetX());
                }

            }
        }
    }

    /**
     * Parses the lesson transcript and lays it out into lines.
     */
    private class TranscriptLoader extends AsyncTask<HeaderModel, Void, Void> {
        /**
         * Parts from the last link split, kept on the task.
         */
        String[] linkParts;
        /**
         * Markup tags read from the app config when the task is created.
         */
        private Document.Details markupKeys = ConfigHolder.getConfig().getDetails();
        /**
         * Set under the transcriptLines lock by cancelLoad, and polled by the layout loop and by
         * addLine.
         */
        private boolean cancelled;
        // Lines laid out by the worker, waiting to be added to lineItems on the UI thread.
        private final ArrayList<ContentStatsModel> pendingLines = new ArrayList<>();
        /**
         * Lines added so far, which is also the index the line being built will take.
         */
        private int lineCount;

        /**
         * Runs on the worker over transcriptLines itself. It walks the runs, measures each one,
         * closes a line on a wrap or a break and records the paragraphs, then returns the number
         * of lines added.
         */
        private int layoutTranscriptLines(ArrayList<TextRun> lines) {
            int cursor = 0;
            Stats paragraph = new Stats();
            ContentStatsModel lineStats = new ContentStatsModel();
            int lineRunCount = 0;
            // Checking cancelled on each iteration stops a cancelled layout at the next run.
            for (int i = 0; i < lines.size() && !cancelled; i++) {
                final TextRun run = lines.get(i);

                // Break runs are not displayed
                if (run.getMediaType() != null) {
                    // Media types other than the two breaks fall through the switch, so such runs
                    // get no line index, no width and no part in a paragraph.
                    switch (run.getMediaType()) {

                        // Line and paragraph breaks close the current line
                        case paragraph_spliter:
                        case breakline:
                            // An open paragraph is closed at the break, ending at the last text
                            // run before it.
                            if (paragraph.isEnabled()) {
                                addParagraph(paragraph, i, lineRunCount, true);
                                paragraph = new Stats();
                            }
                            // A break on an empty line adds a blank line marked -1/-1, so
                            // consecutive breaks show as empty rows.
                            if (lineRunCount == 0) {
                                ContentStatsModel lineV2 = new ContentStatsModel();
                                lineV2.setViews(-1);
                                lineV2.setComments(-1);
                                addLine(lineV2);
                            } else {
                                lineStats.setViews(i - 1);
                                addLine(lineStats);
                                lineStats = new ContentStatsModel();
                            }
                            lineRunCount = 0;
                            cursor = 0;
                            // The break run is removed and i is stepped back, so the next run
                            // takes index i and every index recorded afterwards matches the list
                            // after the removal.
                            lines.remove(i);
                            i--;
                            break;

                    }
                } else {

                    // Start a new line when the run does not fit in the current one
                    TextView lineText = transcriptRenderer.createView(run);
                    // measure(0, 0) gives the run's natural, unconstrained width.
                    lineText.measure(0, 0);
                    int runWidth = lineText.getMeasuredWidth();
                    int stringWidth = cursor + runWidth;

                    // An overflow closes the current line as wrapped, ending at the previous run,
                    // and the run opens the next line. Example: maxLineWidth 1000, cursor 900 and
                    // a 150 px run give 1050, so a new line starts with cursor 150. A run that
                    // fits adds the space: cursor 300 with a 200 px run and spaceWidth 10 becomes
                    // 510.
                    if (stringWidth > maxLineWidth) {
                        lineStats.setDownloaded(true);
                        lineStats.setViews(i - 1);
                        addLine(lineStats);
                        lineStats = new ContentStatsModel();
                        lineRunCount = 0;
                        cursor = runWidth;
                    } else {
                        cursor = stringWidth + spaceWidth;
                    }

                    // lineCount is the index the current, not yet added, line will take.
                    run.setLineIndex(lineCount);
                    if (run.getText() != null) {
                        // Paragraph start
                        if (!paragraph.isEnabled()) {
                            paragraph.setMinWidth(run.getStartTime());
                            paragraph.setSpacing(lineRunCount);
                            paragraph.setOffsetX(lineCount);
                            paragraph.setMinHeight(i);
                            paragraph.setEnabled(true);
                        }


                        // Paragraph ends with a sentence end
                        else if (run.getText().endsWith(".") || run.getText().endsWith("?")) {
                            // A run ending in "." or "?" closes the paragraph at itself. The run
                            // that opened a paragraph is not tested, so a one-word sentence stays
                            // open until a later sentence end or break.
                            addParagraph(paragraph, i, lineRunCount, false);
                            paragraph = new Stats();
                        }
                    }

                    // The first run placed on a line is recorded as that line's first run index.
                    if (lineRunCount == 0) {
                        lineStats.setComments(i);
                    }
                    ++lineRunCount;
                }

            }

            // Equals the number of lines passed to addLine, blank lines included.
            return lineCount;
        }

        private TextRun parseMarkupLine(String markupLine, TextRun transcriptLine) {

            // A fresh run is made only for the top-level call; recursive calls pass in the run
            // being built, so the tags stack on it.
            if (transcriptLine == null) {
                transcriptLine = new TextRun();
            }

            // The prefixes are tested in this order and the first match wins.
            if (markupLine.startsWith(markupKeys.getLinkStart())) {
                //Parse clickable link
                if (!parseLinkLine(transcriptLine, markupLine)) {
                    // A link that cannot be split becomes a noload run without text, which the
                    // layout skips.
                    transcriptLine.setMediaType(MediaType.noload);
                }
            } else if (markupLine.startsWith(markupKeys.getBreakLineTag())) {
                transcriptLine.setMediaType(MediaType.breakline);
            } else if (markupLine.startsWith(markupKeys.getHeaderTag())) {
                transcriptLine.setStyle(Style.header);
                // Header and bold strip their tag, and a remainder starting with ":" is parsed
                // again on the same run, so a bold tag followed by a link tag yields a bold link.
                transcriptLine.setText(markupLine.substring(markupKeys.getHeaderTag().length()));
                if (transcriptLine.getText().startsWith(":")) {
                    transcriptLine = parseMarkupLine(transcriptLine.getText(), transcriptLine);
                }
            } else if (markupLine.startsWith(markupKeys.getBoldTag())) {
                transcriptLine.setStyle(Style.bold);
                transcriptLine.setText(markupLine.substring(markupKeys.getBoldTag().length()));
                if (transcriptLine.getText().startsWith(":")) {
                    transcriptLine = parseMarkupLine(transcriptLine.getText(), transcriptLine);
                }
            } else if (markupLine.startsWith(markupKeys.getParagraphTag())) {
                transcriptLine.setMediaType(MediaType.paragraph_spliter);
            } else if (markupLine.startsWith(markupKeys.getSuperHeaderTag())) {
                transcriptLine.setStyle(Style.superheader);
                transcriptLine.setText(markupLine.substring(markupKeys.getSuperHeaderTag().length()));
                // The link result is ignored, so a super header without a separator simply keeps
                // its text.
                parseLinkLine(transcriptLine, transcriptLine.getText());
            } else {
                // Anything else is literal text.
                transcriptLine.setText(markupLine);
            }
            return transcriptLine;
        }

        private ArrayList<TextRun> parseLines(String _lines) {
            ArrayList<TextRun> parsedLines = new ArrayList<>();
            // Null or empty input gives an empty list.
            if (_lines == null || _lines.equals("")) {
                return parsedLines;
            }
            // Each line is "word start end", separated by single spaces. Example: "hello 1200
            // 1800" gives the text hello with times 1200 and 1800. Lines with fewer than three
            // parts are dropped, only the first token becomes text, and any tokens after the third
            // are ignored.
            String[] lines = _lines.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                String[] lineDetails = line.split(" ");
                if (lineDetails.length >= 3) {
                    TextRun transcriptLine;

                    //Parse tags
                    if (lineDetails[0].startsWith(":")) {
                        transcriptLine = parseMarkupLine(lineDetails[0], null);
                    } else {
                        transcriptLine = new TextRun();
                        transcriptLine.setText(lineDetails[0]);
                    }

                    // Integer.valueOf throws NumberFormatException on a non-numeric time, and
                    // nothing here catches it.
                    transcriptLine.setStartTime(Integer.valueOf(lineDetails[1]));
                    transcriptLine.setEndTime(Integer.valueOf(lineDetails[2]));

                    parsedLines.add(transcriptLine);
                }
            }

            return parsedLines;
        }


        /**
         * Runs on the worker; the lock guards pendingLines against onLoadProgress draining it on
         * the UI thread.
         */
        private void addLine(ContentStatsModel line) {
            if (!cancelled) {
                synchronized (pendingLines) {
                    pendingLines.add(line);
                }
                // Counted here, before the UI has seen the line, so lineCount is the worker's
                // index for the next line.
                lineCount++;
                publishProgress();
            }

        }

        /**
         * Closes a paragraph at run index. breakBeforePeriod is true when this is called at a
         * break run, which is about to be removed, so the end is looked up one run earlier.
         */
        private void addParagraph(Stats paragraph, int index, int lineRunCount, boolean breakBeforePeriod) {
            int runOffset = breakBeforePeriod ? 1 : 0;
            int startIndex = index - runOffset;

            // Take the end from the last word with text before this position
            while (startIndex > 0) {
                // Walks back over runs without text to the nearest text run, whose end time
                // becomes the paragraph end only when it is positive. Index 0 itself is not
                // examined.
                if (transcriptLines.get(startIndex).getText() == null) {
                    --startIndex;
                    continue;
                }
                if (transcriptLines.get(startIndex).getEndTime() > 0) {
                    paragraph.setMaxWidth(transcriptLines.get(startIndex).getEndTime());
                    paragraph.setMaxHeight(startIndex);
                }
                break;
            }

            // Example: a paragraph whose first word is untimed but whose last word ends at 9000,
            // following one that ends at 4000, gets the range 4001..9000.
            if (paragraph.getMaxWidth() <= 0) {
                // No timed word: end at the break position
                paragraph.setMaxHeight(index - runOffset);
            } else if (paragraph.getMinWidth() <= 0) {
                // Start right after the previous timed paragraph
                if (paragraphs.size() > 0) {
                    paragraph.setMinWidth(paragraphs.get(paragraphs.size() - 1).getMaxWidth() + 1);
                }
            }

            // offsetY is the current line, which addLine has not counted yet. padding is the
            // zero-based position of the last word in that line: at a break, lineRunCount counts
            // the line's runs, so one is taken off; at a sentence end, this is called before the
            // run is counted.
            paragraph.setOffsetY(lineCount);
            paragraph.setPadding(lineRunCount - runOffset);

            // Only timed paragraphs can be found by playback position
            if (paragraph.getMaxWidth() > 0) {
                paragraphs.add(paragraph);
            } else {
                unlinkedParagraphs.add(paragraph);
            }
        }

        /**
         * Returns false when the separator is missing or splitting gives fewer than two parts; the
         * run's text is then left unset.
         */
        private boolean parseLinkLine(TextRun transcriptLine, String markupLine) {

            // The link start and end markers are removed wherever they appear, not only at the
            // ends.
            markupLine = markupLine.replace(markupKeys.getLinkStart(), "").replace(markupKeys.getLinkEnd(), "");

            if (markupLine.contains(markupKeys.getLinkSeparator())) {
                // String.split takes the separator as a regular expression, so separator
                // characters with regex meaning act as a pattern.
                linkParts = markupLine.split(markupKeys.getLinkSeparator());
                if (linkParts.length > 1) {
                    transcriptLine.setText(linkParts[0]);
                    transcriptLine.setLink(linkParts[1]);
                    // The "http" prefix also matches https links.
                    if (transcriptLine.getLink().startsWith("http")) {
                        // already an absolute link
                    } else {
                        // A relative link is prefixed with the scheme and host of the lesson's
                        // link, decoded through TextUtils2.decodeGzipText; a decode or parse
                        // failure falls back to a fixed address. Without a lesson, the relative
                        // link is kept as it is.
                        if(lesson != null) {
                            try {
                                Uri uri = Uri.parse(TextUtils2.decodeGzipText(lesson.getLink()));
                                String domain = uri.getHost();
                                transcriptLine.setLink(uri.getScheme() + "://" + domain + transcriptLine.getLink());
                            } catch (Exception e) {
                                transcriptLine.setLink("https://google.com/");
                            }
                        }
                    }
                    transcriptLine.setHasLink(true);
                } else {
                    return false;
                }
            } else {
                return false;
            }
            return true;
        }

        /**
         * Splits on single spaces, with no times; tokens starting with ":" are parsed as markup.
         * Consecutive spaces give runs with empty text.
         */
        private ArrayList<TextRun> parseWords(String words) {
            ArrayList<TextRun> parsedLines = new ArrayList<>();
            String[] lines = words.split(" ");
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                TextRun transcriptLine;
                if (line.startsWith(":")) {
                    transcriptLine = parseMarkupLine(line, null);
                } else {
                    transcriptLine = new TextRun();
                    transcriptLine.setText(line);
                }
                parsedLines.add(transcriptLine);
            }

            return parsedLines;
        }

        @Override
        protected Void doInBackground(HeaderModel... transcripts) {
            // Only the first argument is used.
            HeaderModel transcript = transcripts[0];
            String listContent = transcript.getThumbnail();
            String reviewerSepara = ConfigHolder.getConfig().getDetails().getReviewer();
            // The thumbnail field carries three sections joined by the configured separator, used
            // as a regex: untimed origin words, timed lines and untimed translated words. A
            // section equal to the literal "null" is skipped, and fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] dataLines = listContent.split(reviewerSepara);
            ArrayList<TextRun> originWords = null;
            if (!dataLines[0].equals("null")) {
                originWords = parseWords(dataLines[0]);
            }
            ArrayList<TextRun> translatedWords = null;
            if (!dataLines[2].equals("null")) {
                translatedWords = parseWords(dataLines[2]);
            }
            ArrayList<TextRun> mainLines = null;
            if (!dataLines[1].equals("null")) {
                mainLines = parseLines(dataLines[1]);
            }
            TextRun breakLine = new TextRun();
            breakLine.setMediaType(MediaType.breakline);
            // Parsing above runs without the lock and appending holds it, so a cancelLoad either
            // comes before and leaves the list untouched, or comes after the whole append.
            synchronized (transcriptLines) {
                if (cancelled) {
                    return null;
                }
                // Two break runs after the origin words give a blank row before the timed lines.
                // Every other section ends with one break, and these breaks also close the last
                // line and paragraph of each section.
                if (originWords != null) {
                    transcriptLines.addAll(originWords);
                    transcriptLines.add(breakLine);
                    breakLine = new TextRun();
                    breakLine.setMediaType(MediaType.breakline);
                    transcriptLines.add(breakLine);
                }
                if (mainLines != null) {
                    transcriptLines.addAll(mainLines);
                    transcriptLines.add(breakLine);
                }
                if (translatedWords != null) {
                    transcriptLines.addAll(translatedWords);
                    transcriptLines.add(breakLine);
                }
            }
            // This runs on the worker thread and fills transcriptLines, which the adapter already
            // holds from onPreExecute. publishProgress hands each laid-out line to the UI thread,
            // which adds it to lineItems and announces it to the adapter.
            int lines = layoutTranscriptLines(transcriptLines);

            highlightedLines = new boolean[lines];
            Arrays.fill(highlightedLines, false);


            return null;
        }

        public void cancelLoad() {
            synchronized (transcriptLines) {
                // Takes the same lock as the append in doInBackground.
                cancelled = true;
            }
            // cancel(true) may interrupt the worker. If the task has not finished, onCancelled
            // runs instead of onPostExecute, so transcriptEnabled and lessonReady stay false.
            cancel(true);
        }

        @Override
        protected void onCancelled() {
            // Adds nothing to the base class behaviour.
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onLoadFinished(aVoid);
        }

        protected void onLoadFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            // Turns on highlighting and marks the transcript as loaded; lessonReady becomes true
            // only here.
            transcriptEnabled = true;
            lessonReady = true;
        }

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before the worker starts. The shared lists are cleared and
            // rebound, so the worker fills exactly the lists the adapter reads. The removal count
            // is taken first so that the adapter can report that range as removed.
            int itemsRemoved = lineItems.size();
            lineItems.clear();
            transcriptLines.clear();
            paragraphs.clear();
            unlinkedParagraphs.clear();
            currentParagraph = null;
            // Rebinding also hands the adapter the current renderer.
            transcriptAdapter.bindData(lesson, playbackService.getCurrentSource(), lineItems, transcriptLines, transcriptRenderer);
            if (itemsRemoved > 0) {
                transcriptAdapter.notifyRangeRemoved(itemsRemoved);
            } else {
                transcriptAdapter.notifyDataSetChanged();
            }
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onLoadProgress(values);
        }

        protected void onLoadProgress(Void... values) {
            super.onProgressUpdate(values);
            // After a cancel, pending lines are no longer shown.
            if (!cancelled) {
                synchronized (pendingLines) {
                    // Each drained line is appended and announced as one inserted item at the new
                    // last position.
                    for (ContentStatsModel line : pendingLines) {
                        lineItems.add(line);
                        transcriptAdapter.insertItem(lineItems.size() - 1);
                    }
                    pendingLines.clear();
                }
            }
        }

        public boolean wasCancelled() {
            return cancelled;
        }
    }

    /**
     * Repeats the save only when the last attempt had to ask for storage permission.
     */
    public void retryPendingSave() {
        if (pendingSave) {
            onSaveClick();
        }
    }


    public void setNetworkState(ErrorType errorType) {

        // Only a change of state is reported: no connection shows a toast, a refused connection
        // runs the DNS button logic, and any other value, null included, shows the media error.
        if (networkState != errorType) {
            networkState = errorType;
            if (networkState == ErrorType.no_internet_connection) {
                SettingsStore.showErrorToast(getContext(), getResources().getString(R.string.error_no_connection));
            } else if (networkState == ErrorType.connection_refuse) {
                updateDnsButton();
            } else {
                showMediaError();
            }
        }
        // Whether or not the state changed, the seek bar is shown and the progress loop stops.
        seekBar.setVisibility(VISIBLE);
        stopProgressUpdates();
    }

    public void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
        // While the panel is being dragged any showcase is hidden; every other state rechecks the
        // DNS prompt.
        if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {

            // Ensure disappearance
            if (guideShowcase != null) {
                guideShowcase.hide();
            }

        } else {
            checkDnsPrompt();
        }
    }


    public void setDownloaded(boolean downloaded) {
        // Without a lesson nothing changes.
        if (lesson != null) {
            lesson.setIsDownloaded(downloaded);
            if (downloaded) {
                imgCheck.setImageDrawable(checkIcon);
            } else {
                imgCheck.setImageDrawable(downloadIcon);
            }
        }
    }

    public void updateDnsButton() {

        boolean dnsGuideShown = true;
        boolean isOnDns;

        // With DNS choice 0, the button shows only for a refused connection on a program listed in
        // dnsPrograms. The program name is program_time up to the first "_", so "abc_12" gives
        // "abc". A missing lesson or program_time leaves the button as it is.
        if (DNSPreference.getSelectedDNS(getContext()) == 0) {
            if (lesson == null || lesson.getProgram_time() == null) {
                return;
            }
            String lessonName = lesson.getProgram_time().split("_")[0];

            if (dnsPrograms != null && lesson != null && dnsPrograms.contains(lessonName) && networkState == ErrorType.connection_refuse) {
                isOnDns = true;
                if (!AppPreferences.getShowDnsGuide()) {
                    showDnsDialogLegacy();
                } else {
                    dnsGuideShown = false;
                }
            } else {
                dnsGuideShown = false;
                isOnDns = false;
            }
        } else if (AppPreferences.getAlwaysShowDnsIcon() || networkState == ErrorType.connection_refuse) {
            isOnDns = true;
            dnsGuideShown = false;
        } else {
            dnsGuideShown = false;
            isOnDns = false;
        }

        // The error toast for a refused connection is shown unless the guide was just displayed.
        if (!dnsGuideShown && networkState == ErrorType.connection_refuse) {
            SettingsStore.showErrorToast(getContext(), getResources().getString(R.string.error_audio_dns));
        }

        if (isOnDns) {
            btnDns.setVisibility(VISIBLE);
            // Below Android M the button shows a security icon and opens the server picker; from M
            // on it shows an alert icon and opens the guide dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                btnDns.setImage(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_security)
                        .sizeRes(R.dimen.icon_big)
                        .color(ThemeIcons.getIconColor()));
            } else {
                btnDns.setImage(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_alert)
                        .sizeRes(R.dimen.icon_big)
                        .color(ThemeIcons.getIconColor()));
            }
        } else {
            btnDns.setVisibility(GONE);
        }

    }


    public void onPlaybackStopped() {
        // Cleared so that the next start may request the transcript again.
        loadRequested = false;
        btnFavorite.setImage(dragPlayIcon);
        updateFavoriteIcon();
        stopProgressUpdates();
    }


    public void onPlaybackStarted() {
        // A transcript is requested at most once per lesson: only when none was requested, none
        // has loaded, and no loader is still running unless that loader was cancelled.
        if (!loadRequested && !lessonReady && (loader == null || loader.getStatus() != AsyncTask.Status.RUNNING || loader.wasCancelled())) {
            loadRequested = true;
            loadTranscript(playbackService.getCurrentSource());
        }
        updateFavoriteIcon();
        // The progress loop runs only when there is no network error and the service is actually
        // playing.
        if (networkState == null && playbackService.isPlayingNow()) {
            startProgressUpdates();
        }
    }


    public void updateFavoriteIcon() {
        // The drag bar button has two roles. With the panel expanded it is the favorite toggle,
        // tinted with the accent color when the lesson is favorited; otherwise it mirrors playback
        // with a pause or play icon.
        if (getMainActivity().getSlidingPanel().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            btnFavorite.setImage(favoriteIcon);
            if (lesson != null && lesson.isFavorited()) {
                btnFavorite.setIconColor(ThemeIcons.getAccentColor());
            } else {
                btnFavorite.setIconColor(ThemeIcons.getIconColor());
            }
        } else if (playbackService.isPlaying()) {
            btnFavorite.setImage(dragPauseIcon);
        } else {
            btnFavorite.setImage(dragPlayIcon);
        }
    }

    public void resetDnsState() {
        // Also hides the DNS spinner that was shown after a server was chosen.
        networkState = null;
        loadingDns.setVisibility(GONE);
        updateDnsButton();
    }


    public void refreshLesson() {
        // Reapplies the preferences and builds a new adapter before reloading, so the layout uses
        // the new widths and fonts; the reload itself happens only if loadRequested is set.
        getPreference();
        setupTranscriptList();
        lessonReady = false;
        setLessonData(playbackService.getCurrentSource());
    }

    public View getDragbar() {
        return dragbar;
    }

    public void stopTranscriptLoad() {
        transcriptEnabled = false;
        loadActive = false;
        // A loader that is already cancelled is not cancelled a second time.
        if (loader != null && !loader.wasCancelled()) {
            loader.cancelLoad();
        }
    }


    public void onPlaybackEnded() {
        networkState = null;
        // Restarts the progress loop only while the panel is expanded.
        if (getMainActivity().getSlidingPanel().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            startProgressUpdates();
        }
        updateFavoriteIcon();
        btnPlay.setImage(pauseIcon);
    }


    public void onDurationKnown() {
        seekBar.setVisibility(VISIBLE);
        long duration = playbackService.getDuration();
        // The duration becomes the seek bar maximum, cast to int. The secondary progress, which
        // limits seeking, is set to the full duration while it is 0 or less, as setLesson leaves
        // it, or exactly 100.
        seekBar.setMax((int) duration);
        if (seekBar.getSecondaryProgress() == 100 || seekBar.getSecondaryProgress() <= 0) {
            seekBar.setSecondaryProgress((int) duration);
        }
        txtTotalTime.setText(UiUtils.formatClock(duration));
        txtTotalTime.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        updateFavoriteIcon();
    }


    public void onPlaybackPaused() {
        btnPlay.setImage(playIcon);
        updateFavoriteIcon();
        stopProgressUpdates();
    }

    @OnClick(R.id.playing_auto_scroll_button)
    void onAutoScrollClick() {
        // Ignored until a transcript has finished loading.
        if (!lessonReady) {
            return;
        }
        scrollToParagraphStart(seekBar.getProgress());
    }

    @OnClick(R.id.dragbar_comment_button)
    void onCommentClick() {
        if (lesson != null) {
            ((MainActivity) getContext()).getCommentFrame().showComment(lesson.getKey());
        }

    }

    @OnClick(R.id.dragbar_dns_button)
    void onDnsCLick() {
        // Below Android M this opens a DNS server picker; from M on it shows the guide dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            final RadioButtonItemAdapter dnsAdapter = new RadioButtonItemAdapter(getContext(),
                    DNSPreference.getNames(DNSPreference.getListDns(getContext())),
                    DNSPreference.getSelectedDNS(getContext()), null);
            new MaterialDialog.Builder(getContext())
                    .title("Select DNS Server")
                    .theme(DisplayDefaults.theme)
                    .positiveColor(ThemeIcons.getIconColor())
                    .negativeColor(ThemeIcons.getIconColor())
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.choose)
                    .adapter(dnsAdapter, null)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Applies the chosen server and shows the spinner in place of the
                            // button until resetDnsState hides it.
                            DNSPreference.setSystemDNS(dnsAdapter.getSelectedPosition(), getContext());
                            loadingDns.setVisibility(VISIBLE);
                            btnDns.setVisibility(GONE);
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    })
                    .show();
        } else {
            showDnsDialog();
        }

    }

    @OnClick(R.id.dragbar_help_button)
    void onHelpClick() {
        ((MainActivity) getContext()).showLessonDescription(lesson);
    }

    @OnClick(R.id.playing_next_button)
    void onNextClick() {
        getMainActivity().getService().playAdjacent(false);
    }

    @OnClick(R.id.playing_play_button)
    void onPlayClick() {
        // After an error, the play button clears the error and reloads the source instead of
        // toggling playback.
        if (networkState != null) {
            networkState = null;
            playbackService.refreshSource();
        } else {
            playbackService.togglePlayback();
        }
    }

    @OnClick(R.id.dragbar_play_button)
    void onPlayOrFavoriteClick() {
        // With the panel expanded this button toggles the favorite; otherwise it acts as
        // play/pause.
        if (getMainActivity().getSlidingPanel().getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            playbackService.toggleFavorite();
        } else {
            onPlayClick();
        }
    }

    /**
     * Progress changes are ignored here; the transcript follows the 1000 ms loop and
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @OnClick(R.id.container_raiobutton_auto_scroll_dragview)
    void onRadioAutoScrollClick() {
        // Toggles, persists and announces the choice; turning it on also jumps straight to the
        // paragraph at the current position.
        autoScrollEnabled = !autoScrollEnabled;
        AppPreferences.setAutoScroll(autoScrollEnabled);
        radioAutoScroll.setChecked(autoScrollEnabled);
        if (autoScrollEnabled) {
            SettingsStore.showToast(getContext(), getResources().getString(R.string.autoscroll_on));
            onAutoScrollClick();
        } else {
            SettingsStore.showToast(getContext(), getResources().getString(R.string.autoscroll_off));
        }
    }

    @OnClick(R.id.playing_repeat_button)
    void onRepeatClick() {
        if (AppPreferences.isRepeat()) {
            AppPreferences.setRepeat(false);
            btnRepeat.setImage(repeatOffIcon);
            SettingsStore.showToast(getContext(), getResources().getString(R.string.repeat_off));
        } else {
            AppPreferences.setRepeat(true);
            btnRepeat.setImage(repeatIcon);
            SettingsStore.showToast(getContext(), getResources().getString(R.string.repeat_on));
        }
    }

    @OnClick(R.id.playing_previous)
    void onRewindClick() {
        // Every click goes to the same Debouncer, built with 1000; its callback passes the total
        // it reports on to skipSeconds.
        if (rewindThrottle == null) {
            rewindThrottle = new Debouncer(1000, new Debouncer.Listener() {
                @Override
                public void onDebounced(int total) {
                    playbackService.skipSeconds(total);
                }
            });
        }
        rewindThrottle.trigger();
    }

    @OnClick(R.id.playing_check_mark)
    void onSaveClick() {
        // With an error present, the button opens the lesson instead. Otherwise lesson must be
        // set, because its download state is read.
        if (networkState == null) {
            getMainActivity().addProgressSmall();
            // The storage permission decides between acting now and asking first; pendingSave
            // records the second case for retryPendingSave.
            if (UiUtils.hasWriteStoragePermission(getContext())) {
                pendingSave = false;
                // A downloaded lesson offers deletion; otherwise the download starts.
                if (lesson.isDownloaded()) {
                    getMainActivity().confirmDeleteLesson(lesson);
                } else {
                    playbackService.startDownload();
                }
            } else {
                pendingSave = true;
                UiUtils.requestWriteStoragePermission((Activity) getMainActivity());
            }
        } else {
            openCurrentLesson();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        int progress = seekBar.getProgress();
        int secondaryProgress = seekBar.getSecondaryProgress();

        // Seeking is capped at the secondary progress. Example: with a secondary progress of
        // 30000, a drag to 45000 moves the bar back to 30000 and seeks there.
        if (progress >= secondaryProgress) {
            seekBar.setProgress(secondaryProgress);
            playbackService.seekTo(secondaryProgress);
            scrollToParagraphStart(secondaryProgress);
        } else {
            playbackService.seekTo(progress);
            if (transcriptLines != null) {
                scrollToParagraphStart(progress);
            }
        }
    }

    @OnClick(R.id.dragbar_translate_button)
    void onTranslateClick() {
        // Opens the translation screen with a null word and null context text.
        getMainActivity().showTranslation((String) null, (String) null);
    }

    /**
     * Releases the transcript's video player, once the screen is gone.
     */
    public void releasePlayer() {
        if (transcriptAdapter != null) transcriptAdapter.releasePlayer();
    }

    public void setEnableTranscriptAction(boolean active) {
        // Also starts or stops the progress loop to match.
        transcriptEnabled = active;
        if (!active) {
            stopProgressUpdates();
        } else {
            startProgressUpdates();
        }
    }

    public void setLesson(ContentModel lesson) {

        // A null lesson is ignored and the current state kept.
        if (lesson == null) {
            return;
        }
        // Stops the load and empties the list first, so lines from the old lesson are not shown
        // for the new one.
        stopTranscriptLoad();
        if (transcriptAdapter != null) {
            int listHeight = lineItems.size();
            lineItems.clear();
            transcriptAdapter.notifyRangeRemoved(listHeight);
        }
        networkState = null;
        btnDns.setVisibility(GONE);
        lessonReady = false;
        transcriptEnabled = false;
        this.lesson = lesson;
        // A maximum of 100 is a placeholder until onDurationKnown sets the real duration.
        seekBar.setMax(100);
        seekBar.setSecondaryProgress(0);
        seekBar.setProgress(0);
        txtTotalTime.setText(UiUtils.formatClock(0));
        txtTotalTime.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        txtCurrentTime.setText(UiUtils.formatClock(0));
        btnPlay.setImage(playIcon);
        if (this.lesson.isDownloaded()) {
            imgCheck.setImageDrawable(checkIcon);
        } else {
            imgCheck.setImageDrawable(downloadIcon);
        }
        // The description is set to clock 0, then replaced by the subject and then by the
        // category; the last one present wins.
        txtDescription.setText(UiUtils.formatClock(0));
        if (this.lesson.getSubject() != null) {
            txtDescription.setText(this.lesson.getSubject());
        }
        txtTitle.setText(this.lesson.getName());

        if (this.lesson.getCategory() == null && this.lesson.getCategory() != null) {
            this.lesson.setSubject(TextUtils2.decodeBase64(this.lesson.getSubject_time().split("_", 2)[0]));
        }
        if (this.lesson.getCategory() != null) {
            txtDescription.setText(this.lesson.getCategory());
        }

        // Sets the drag bar button's icon for the new lesson and the current panel state.
        updateFavoriteIcon();
    }

    public void setLessonData(HeaderModel transcriptData) {
        // Reloads only when playback has already requested a load, and refreshes the DNS button
        // first.
        if (loadRequested) {
            updateDnsButton();
            loadTranscript(transcriptData);
        }
    }

    public void setListProgramIsDNS(ArrayList<String> mDatas) {
        // Stores the program names that updateDnsButton checks, then rechecks the prompt.
        this.dnsPrograms = mDatas;
        checkDnsPrompt();
    }
}
