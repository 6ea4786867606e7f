// Replacement for the AnyLayer dialog library (not served by a registry): own code, called members only.
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

/** Entry points that create layers. */
public final class AnyLayer {

    private AnyLayer() {
    }

    /** A dialog whose activity is taken from its content view when shown. */
    public static DialogLayer dialog() {
        return new DialogLayer(null);
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    /** A dialog that covers the screen below the anchor view and hangs its content from there. */
    public static DialogLayer popup(View anchor) {
        DialogLayer layer = new DialogLayer(anchor.getContext());
        layer.anchor = anchor;
        return layer;
    }
}
