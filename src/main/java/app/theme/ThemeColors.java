/*
 * The palette the screens pass along: colours as ARGB longs, dark text on a light background. It
 * is the one palette class: theme.ThemeColors, SupportPalette, AppColors and Palette extend it
 * under the names their screens use, and PaletteLocal hands out one default Palette.
 */
package app.theme;

public class ThemeColors {
    public final long secondaryText;
    public final long tertiaryText = 0xFF9E9E9EL;
    public final long text = 0xFF1F1F1FL;
    public final long onSurface = 0xFF1F1F1FL;
    public final long muted = 0xFF6B6B6BL;
    public final long textMuted = 0xFF6B6B6BL;
    public final long hintColor = 0xFF6B6B6BL;
    public final long accent = 0xFF2F6FEBL;
    public final long onAccent = 0xFFFFFFFFL;
    public final long progress = 0xFF2F6FEBL;
    public final long avatarBackground = 0xFF2F6FEBL;
    public final long onAvatar = 0xFFFFFFFFL;
    public final long success = 0xFF2E7D32L;
    public final long successContainer = 0xFFE8F5E9L;
    public final long warning = 0xFFB26A00L;
    public final long noticeBackground = 0xFFF3F6FBL;
    public final long surface = 0xFFFFFFFFL;
    public final long surfaceVariant = 0xFFF2F2F2L;
    public final long cardBackground = 0xFFF2F2F2L;
    public final long background = 0xFFF7F7F7L;
    public final long border = 0xFFE0E0E0L;

    public ThemeColors() {
        this(0xFF6B6B6BL);
    }

    public ThemeColors(long secondaryText) {
        this.secondaryText = secondaryText;
    }
}
