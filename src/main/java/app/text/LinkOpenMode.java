package app.text;

/**
 * How a link in HTML text opens (HtmlTextView stores it by ordinal): AUTO lets the text decide,
 * INTERNAL opens it in the app's web page screen.
 */
public enum LinkOpenMode {
    AUTO,
    INTERNAL
}
