package app.ui.compat;

/**
 * What EdgeToEdgeHolder keeps for a scroll view: PlatformScrollFeedback from API 35, InsetsListener
 * before it.
 */
public interface ScrollFeedback {
}
