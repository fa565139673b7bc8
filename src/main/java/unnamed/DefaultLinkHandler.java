package unnamed;

import com.lanredex.pdfsdk.reader.PDocView;

/**
 * Follows a tapped link: a link into the document shows that page, any other opens its URI in
 * another app.
 */
public final class DefaultLinkHandler implements PDocView.LinkHandler {
    public final PDocView view;

    public DefaultLinkHandler(PDocView view) {
        this.view = view;
    }

    @Override
    public void handleLinkEvent(PdfLink link) {
        if (link.destIndex != null) {
            view.jumpToPage(link.destIndex);
        } else if (link.uri != null) {
            LinkOpener.openUrl(view.getContext(), link.uri);
        }
    }
}
