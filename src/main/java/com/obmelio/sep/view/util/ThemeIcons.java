package com.obmelio.sep.view.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.AppStyles;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.R;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.File;

/**
 * Static cache of theme colors and icon drawables. setContext must be called before refresh or any
 * getter that builds an icon, because they all use the stored context.
 */
public class ThemeIcons {

    /**
     * The icon for a comment.
     */
    private static Drawable commentIcon;

    /**
     * The heart outline icon.
     */
    private static Drawable heartIcon;

    /**
     * An icon slot that is only cleared.
     */
    private static Drawable spareIcon;

    /**
     * The icon for a download.
     */
    private static Drawable downloadIcon;

    /**
     * The context calling.
     */
    private static Context context;

    /**
     * The eye icon.
     */
    private static Drawable eyeIcon;

    /**
     * The help icon.
     */
    private static Drawable helpIcon;

    /**
     * The help circle icon.
     */
    private static Drawable helpCircleIcon;

    /**
     * The check icon.
     */
    private static Drawable checkIcon;

    /**
     * The icon that is not being used.
     */
    private static Drawable unusedIcon;

    /**
     * The menu down icon.
     */
    private static Drawable menuDownIcon;

    /**
     * The icon for open in new.
     */
    private static Drawable openInNewIcon;

    /**
     * The icon for the close.
     */
    private static Drawable closeIcon;

    /**
     * The icon for the volume.
     */
    private static Drawable volumeIcon;

    /**
     * The icon for the settings.
     */
    private static Drawable settingsIcon;

    /**
     * The icon for the star outline.
     */
    private static Drawable starOutlineIcon;

    /**
     * The filled in star icon.
     */
    private static Drawable starIcon;

    /**
     * The fallback color for resolved attributes.
     */
    private static int defaultColor;

    /**
     * The color to be display for the accent.
     */
    private static int accentColor;

    /**
     * The color of the success icons.
     */
    private static int successColor;

    /**
     * The default color of the icons.
     */
    private static int iconColor;

    /**
     * The alternative color of the icons.
     */
    private static int iconAltColor;

    /**
     * Resolve a color from the theme attributes.
     *
     * @param attr The index of the attribute in the AppTheme styleable.
     * @return Resolved color from the attribute.
     */
    public static int resolveAttrColor(int attr) {
        int resolvedColor;

        if (context != null) {
            // Resolves the attribute at the given index in AppStyles.ThemeAttrs.AppTheme. A missing
            // value falls back to defaultColor, which is 0 until refresh has set it.
            TypedArray a = context.obtainStyledAttributes(AppStyles.ThemeAttrs.AppTheme);
            resolvedColor = a.getColor(attr, defaultColor);
            // The TypedArray must be recycled after reading so it can be reused.
            a.recycle();
        } else {
            // without a context, returns yellow
            resolvedColor = 0xffffff00;
        }

        return resolvedColor;
    }

    /**
     * Refresh the theme colors.
     */
    public static void refresh() {
        // clear the cached icons
        clearIcons();

        // This has to be set before the resolveAttrColor calls below, so that missing attributes
        // fall back to it.
        defaultColor = ContextCompat.getColor(context, R.color.md_grey_300);

        // Color.parseColor throws IllegalArgumentException if the configured string is not a valid
        // color.
        accentColor = Color.parseColor(ConfigHolder.getConfig().getAccentColor());

        // The night theme darkens the accent before any icon below is tinted with it.
        if (AppPreferences.getThemeId() == R.style.AppTheme_Night) {
            accentColor = UiUtils.darken(accentColor);
        }

        // indices in the AppTheme styleable
        iconColor = resolveAttrColor(R.styleable.AppTheme_appIconColor);
        iconAltColor = resolveAttrColor(R.styleable.AppTheme_appIconAltColor);

        // These icons are built only here, so their getters return null until refresh has run
        // once.
        eyeIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_eye).sizeRes(R.dimen.icon_super_small).color(accentColor);
        helpIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_help).sizeRes(R.dimen.icon_big).color(iconColor);
        closeIcon =
                new IconicsDrawable(context, CommunityMaterial.Icon.cmd_close)
                        .sizeRes(R.dimen.icon_small)
                        .color(iconColor);
        openInNewIcon =
                new IconicsDrawable(context, CommunityMaterial.Icon.cmd_open_in_new)
                        .sizeRes(R.dimen.drawer_account_header_dropdown)
                        .color(iconColor);
        volumeIcon =
                new IconicsDrawable(context, CommunityMaterial.Icon.cmd_volume_high)
                        .sizeRes(R.dimen.icon_small)
                        .color(iconColor);
        settingsIcon =
                new IconicsDrawable(context, CommunityMaterial.Icon.cmd_settings)
                        .sizeRes(R.dimen.icon_small)
                        .color(iconColor);
    }

    /**
     * Set the context to be used for fetching color attributes.
     *
     * @param c The context used in this class.
     */
    public static void setContext(Context c) {
        // Kept in a static field until replaced. All icons and theme-based colors are read through
        // it.
        context = c;
    }

    /**
     * Return the color to use for alternate (or secondary) icons.
     *
     * @return The alternate icon color.
     */
    public static int getIconAltColor() {
        return iconAltColor;
    }

    /**
     * Return the color to use for "regular" icons
     *
     * @return The normal icon color.
     */
    public static int getIconColor() {
        return iconColor;
    }

    /**
     * Return the color to use for success icons.
     *
     * @return The color used for success icons.
     */
    public static int getSuccessColor() {
        // Here 0 means not yet loaded. The value is fetched once and is not reset by refresh.
        if (successColor == 0) {
            successColor = ContextCompat.getColor(context, R.color.md_green_400);
        }
        return successColor;
    }

    /**
     * Return the color to use for accents/shadings.
     *
     * @return The accent color.
     */
    public static int getAccentColor() {
        return accentColor;
    }

    /**
     * Get the icon for a star outline.
     *
     * @return The icon for a star outline.
     */
    public static Drawable getStarOutlineIcon() {
        // Built on first use with the current iconColor. refresh clears it, so it is rebuilt with
        // new colors.
        if (starOutlineIcon == null) {
            starOutlineIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_star_outline).sizeRes(R.dimen.icon_normal).color(iconColor);
        }
        return starOutlineIcon;
    }

    /**
     * Get the filled in star icon.
     *
     * @return The filled in star icon.
     */
    public static Drawable getStarIcon() {
        if (starIcon == null) {
            // Uses a fixed yellow instead of a theme color and is never cleared, so it survives
            // refresh.
            starIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_star).sizeRes(R.dimen.icon_normal).color(0xffffff00);
        }
        return starIcon;
    }

    /**
     * Get the icon for a volume.
     *
     * @return Icon for volume.
     */
    public static Drawable getVolumeIcon() {
        return volumeIcon;
    }

    /**
     * Get the icon for settings.
     *
     * @return Icon for settings.
     */
    public static Drawable getSettingsIcon() {
        return settingsIcon;
    }

    /**
     * Get the icon for the close.
     *
     * @return Icon for close.
     */
    public static Drawable getCloseIcon() {
        return closeIcon;
    }

    /**
     * Get the icon for open in new.
     *
     * @return Icon for link open in new.
     */
    public static Drawable getOpenInNewIcon() {
        return openInNewIcon;
    }

    /**
     * Get the icon for account circle.
     *
     * @return Icon for account circle.
     */
    public static Drawable getAccountIcon() {
        // Builds a new drawable on every call and never caches it.
        return new IconicsDrawable(context, CommunityMaterial.Icon.cmd_account_circle)
                .sizeRes(R.dimen.drawer_item_height_big)
                .colorRes(R.color.md_blue_100)
                .backgroundColor(-1);
    }

    /**
     * Get the icon for the menu down.
     *
     * @return Icon for the menu down.
     */
    public static Drawable getMenuDownIcon() {
        if (menuDownIcon == null) {
            // Built lazily with the current iconColor and cleared by refresh.
            menuDownIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_menu_down).sizeRes(R.dimen.drawer_account_header_dropdown).color(iconColor);
        }
        return menuDownIcon;
    }

    /**
     * Get the icon for the check icon.
     *
     * @return Icon for the check icon.
     */
    public static Drawable getCheckIcon() {
        if (checkIcon == null) {
            // Built lazily with the current accentColor and cleared by refresh.
            checkIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_check).sizeRes(R.dimen.icon_small).color(accentColor);
        }
        return checkIcon;
    }

    /**
     * Get the help circle icon.
     *
     * @return A help circle icon.
     */
    public static Drawable getHelpCircleIcon() {
        if (helpCircleIcon == null) {
            // Uses a fixed half-transparent white that does not depend on the theme colors.
            helpCircleIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_help_circle).sizeRes(R.dimen.icon_big).color(Color.parseColor("#80ffffff"));
        }
        return helpCircleIcon;
    }

    /**
     * Get the help icon.
     *
     * @return The help icon.
     */
    public static Drawable getHelpIcon() {
        return helpIcon;
    }

    /**
     * Get the eye icon.
     *
     * @return The eye icon.
     */
    public static Drawable getEyeIcon() {
        return eyeIcon;
    }

    /**
     * Get the heart outline icon.
     *
     * @return The heart outline icon.
     */
    public static Drawable getHeartIcon() {
        if (heartIcon == null) {
            // Built lazily with the current accentColor. refresh clears it and the next call
            // rebuilds it.
            heartIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_heart_outline).sizeRes(R.dimen.icon_super_small).color(accentColor);
        }
        return heartIcon;
    }

    /**
     * Get the comment icon (speech bubble).
     *
     * @return The comment icon.
     */
    public static Drawable getCommentIcon() {
        if (commentIcon == null) {
            // Built lazily with the current accentColor. refresh clears it and the next call
            // rebuilds it.
            commentIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_comment_text_outline).sizeRes(R.dimen.icon_super_small).color(accentColor);
        }
        return commentIcon;
    }

    /**
     * Get the download icon (cloud and down arrow).
     *
     * @return The download icon.
     */
    public static Drawable getDownloadIcon() {
        if (downloadIcon == null) {
            // Built lazily with the current accentColor. refresh clears it and the next call
            // rebuilds it.
            downloadIcon = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_cloud_download).sizeRes(R.dimen.icon_super_small).color(accentColor);
        }
        return downloadIcon;
    }

    /**
     * Get the dictionary directory path.
     *
     * @return The dictionary directory path.
     */
    public static String getDictionaryPath() {
        // The path ends with a separator so file names can be appended directly.
        return Environment.getExternalStorageDirectory() + File.separator +
                "SEP" + File.separator + "dict" + File.separator;
    }

    /**
     * Get the temporary dictionary directory path.
     *
     * @return The temporary dictionary directory path.
     */
    public static String getTmpDictionaryPath() {
        // This is a subdirectory of getDictionaryPath, and it also ends with a separator.
        return Environment.getExternalStorageDirectory() + File.separator +
                "SEP" + File.separator + "dict" + File.separator + "tmp" +
                File.separator;
    }

    /**
     * Sets the cached icons to null, except the star icon.
     */
    private static void clearIcons() {
        // Lazily built icons are rebuilt on their next get. Icons built only in refresh stay null
        // until refresh rebuilds them.
        commentIcon = null;
        heartIcon = null;
        spareIcon = null;
        downloadIcon = null;
        eyeIcon = null;
        helpIcon = null;
        helpCircleIcon = null;
        checkIcon = null;
        unusedIcon = null;
        menuDownIcon = null;
        openInNewIcon = null;
        closeIcon = null;
        volumeIcon = null;
        settingsIcon = null;
        starOutlineIcon = null;
    }
}
