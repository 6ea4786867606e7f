// Replacement for the AnyLayer dialog library (not served by a registry): own code, called members only.
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

/** A layer built in chained calls; see {@link Layer} for how it shows. */
public class DialogLayer extends Layer {

    private static final int DIM_DEFAULT = 0x99000000;

    DialogLayer(Context context) {
        super(context);
    }

    public DialogLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        if (content != null) {
            setContent(null);
        }
        return this;
    }

    public DialogLayer contentView(View view) {
        contentLayoutId = 0;
        setContent(view);
        return this;
    }

    /** Where the content sits in the layer, as android.view.Gravity flags. */
    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        clearBackground();
        backgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer backgroundResource(int resId) {
        clearBackground();
        backgroundResource = resId;
        return this;
    }

    /** A translucent black behind the content. */
    public DialogLayer backgroundDimDefault() {
        clearBackground();
        backgroundColor = DIM_DEFAULT;
        return this;
    }

    private void clearBackground() {
        backgroundColor = null;
        backgroundColorRes = 0;
        backgroundResource = 0;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    @Override
    public DialogLayer onClick(OnClickListener listener, int... viewIds) {
        super.onClick(listener, viewIds);
        return this;
    }

    @Override
    public DialogLayer onShowListener(OnShowListener listener) {
        super.onShowListener(listener);
        return this;
    }

    @Override
    public DialogLayer onDismissListener(OnDismissListener listener) {
        super.onDismissListener(listener);
        return this;
    }

    @Override
    public DialogLayer onInitialize(OnInitialize listener) {
        super.onInitialize(listener);
        return this;
    }
}
