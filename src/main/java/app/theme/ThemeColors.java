/*
 * The palette the screens pass along: colours as ARGB longs, dark text on a light background, or
 * the dark set of the same colours. It is the one palette class: theme.ThemeColors, SupportPalette,
 * AppColors and Palette extend it under the names their screens use, and PaletteLocal hands out
 * one default Palette; MainActivity provides the one the stored theme chooses.
 */
package app.theme;

public class ThemeColors {
    public final boolean dark;
    public final long secondaryText;
    public final long tertiaryText;
    public final long text;
    public final long onSurface;
    public final long muted;
    public final long textMuted;
    public final long hintColor;
    public final long accent;
    public final long onAccent = 0xFFFFFFFFL;
    public final long progress;
    public final long avatarBackground;
    public final long onAvatar = 0xFFFFFFFFL;
    public final long success;
    public final long successContainer;
    public final long warning;
    public final long noticeBackground;
    public final long surface;
    public final long surfaceVariant;
    public final long cardBackground;
    public final long background;
    public final long border;

    public ThemeColors() {
        this(0xFF6B6B6BL);
    }

    public ThemeColors(long secondaryText) {
        this(secondaryText, false);
    }

    /** The dark set has light text on dark surfaces (ConfigNode.theme "dark", or the system's night mode). */
    public ThemeColors(long secondaryText, boolean dark) {
        this.dark = dark;
        this.secondaryText = dark ? 0xFFA0A0A0L : secondaryText;
        tertiaryText = dark ? 0xFF8A8A8AL : 0xFF9E9E9EL;
        text = dark ? 0xFFE6E6E6L : 0xFF1F1F1FL;
        onSurface = dark ? 0xFFE6E6E6L : 0xFF1F1F1FL;
        muted = dark ? 0xFFA0A0A0L : 0xFF6B6B6BL;
        textMuted = dark ? 0xFFA0A0A0L : 0xFF6B6B6BL;
        hintColor = dark ? 0xFFA0A0A0L : 0xFF6B6B6BL;
        accent = dark ? 0xFF5B8DEFL : 0xFF2F6FEBL;
        progress = dark ? 0xFF5B8DEFL : 0xFF2F6FEBL;
        avatarBackground = dark ? 0xFF5B8DEFL : 0xFF2F6FEBL;
        success = dark ? 0xFF66BB6AL : 0xFF2E7D32L;
        successContainer = dark ? 0xFF1B3A1EL : 0xFFE8F5E9L;
        warning = dark ? 0xFFFFB74DL : 0xFFB26A00L;
        noticeBackground = dark ? 0xFF1C2330L : 0xFFF3F6FBL;
        surface = dark ? 0xFF1E1E1EL : 0xFFFFFFFFL;
        surfaceVariant = dark ? 0xFF2A2A2AL : 0xFFF2F2F2L;
        cardBackground = dark ? 0xFF2A2A2AL : 0xFFF2F2F2L;
        background = dark ? 0xFF121212L : 0xFFF7F7F7L;
        border = dark ? 0xFF3A3A3AL : 0xFFE0E0E0L;
    }
}
