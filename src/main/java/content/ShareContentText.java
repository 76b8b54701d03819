package content;

/**
 * Share content of text only (no image).
 */
public class ShareContentText extends ShareContent {
}
