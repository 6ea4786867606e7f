// Replacement for the AnyLayer dialog library (not served by a registry): own code, called members only.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer shown over an activity: a full-size frame (with an optional background colour) added to
 * the activity's content frame, holding the content view at the chosen gravity. Touching the frame
 * outside the content and the back key dismiss it when enabled. A popup layer's frame starts just
 * below its anchor view, and its content hangs from the top of that frame.
 */
public class Layer {

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnShowListener {
        /** Called before the layer is added to the activity. */
        default void onShowing(Layer layer) {
        }

        /** Called once the layer is on screen. */
        default void onShown(Layer layer) {
        }
    }

    public interface OnDismissListener {
        /** Called before the layer is removed. */
        default void onDismissing(Layer layer) {
        }

        /** Called after the layer is removed. */
        default void onDismissed(Layer layer) {
        }
    }

    /** Called once, the first time the layer is shown, after its content view exists. */
    public interface OnInitialize {
        void onInit(Layer layer);
    }

    private static final class ClickBinding {
        final OnClickListener listener;
        final int[] ids;

        ClickBinding(OnClickListener listener, int[] ids) {
            this.listener = listener;
            this.ids = ids;
        }
    }

    final Context context;
    View anchor;
    View content;
    int contentLayoutId;
    int gravity = Gravity.CENTER;
    Integer backgroundColor;
    int backgroundColorRes;
    int backgroundResource;
    boolean cancelableOnTouchOutside = true;
    boolean cancelableOnClickKeyBack = true;

    private Frame frame;
    private boolean initialized;
    private final List<ClickBinding> clicks = new ArrayList<>();
    private final List<OnShowListener> showListeners = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private final List<OnInitialize> initListeners = new ArrayList<>();

    Layer(Context context) {
        this.context = context;
    }

    // ---- content ----

    /** The content view, inflated from the layout id on first use. */
    public View getContentView() {
        if (content == null && contentLayoutId != 0) {
            Context ctx = context != null ? context : (anchor != null ? anchor.getContext() : null);
            if (ctx == null) {
                throw new IllegalStateException("AnyLayer: a layout id needs AnyLayer.dialog(context)");
            }
            setContent(LayoutInflater.from(ctx).inflate(contentLayoutId, frame(ctx), false));
        }
        return content;
    }

    void setContent(View view) {
        if (content != null && content != view && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content = view;
        if (view != null) {
            for (ClickBinding b : clicks) {
                bind(b);
            }
        }
    }

    /** Finds a view in the content, or null. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View c = getContentView();
        return c == null ? null : (V) c.findViewById(id);
    }

    // ---- listeners ----

    /** Calls the listener with this layer when any of the views with these ids is clicked. */
    public Layer onClick(OnClickListener listener, int... viewIds) {
        ClickBinding b = new ClickBinding(listener, viewIds);
        clicks.add(b);
        if (content != null) {
            bind(b);
        }
        return this;
    }

    private void bind(ClickBinding b) {
        for (int id : b.ids) {
            View v = content.findViewById(id);
            if (v != null) {
                v.setOnClickListener(view -> b.listener.onClick(this, view));
            }
        }
    }

    public Layer onShowListener(OnShowListener listener) {
        showListeners.add(listener);
        return this;
    }

    public Layer onDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    public Layer onInitialize(OnInitialize listener) {
        initListeners.add(listener);
        return this;
    }

    // ---- showing ----

    public boolean isShow() {
        return frame != null && frame.getParent() != null;
    }

    public void show() {
        if (isShow()) {
            return;
        }
        Activity activity = activity();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        }
        Frame f = frame(activity);
        View c = getContentView();
        if (c == null) {
            throw new IllegalStateException("AnyLayer: no content view was set");
        }
        if (c.getParent() != f) {
            if (c.getParent() instanceof ViewGroup) {
                ((ViewGroup) c.getParent()).removeView(c);
            }
            f.addView(c, contentParams(c.getLayoutParams()));
        } else {
            c.setLayoutParams(contentParams(c.getLayoutParams()));
        }
        f.setBackground(null);
        if (backgroundColor != null) {
            f.setBackgroundColor(backgroundColor);
        } else if (backgroundColorRes != 0) {
            f.setBackgroundColor(activity.getResources().getColor(backgroundColorRes, activity.getTheme()));
        } else if (backgroundResource != 0) {
            f.setBackgroundResource(backgroundResource);
        }
        if (!initialized) {
            initialized = true;
            for (OnInitialize l : new ArrayList<>(initListeners)) {
                l.onInit(this);
            }
        }
        for (OnShowListener l : new ArrayList<>(showListeners)) {
            l.onShowing(this);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (anchor != null) {
            int[] a = new int[2];
            int[] p = new int[2];
            anchor.getLocationInWindow(a);
            parent.getLocationInWindow(p);
            lp.topMargin = Math.max(0, a[1] - p[1] + anchor.getHeight());
        }
        // The frame is added with no show animation, so onShown runs right after onShowing in this
        // same call; AnyLayer's own dialog layer animates its content in by default and calls
        // onShown only once that animation ends.
        parent.addView(f, lp);
        f.requestFocus();
        for (OnShowListener l : new ArrayList<>(showListeners)) {
            l.onShown(this);
        }
    }

    public void dismiss() {
        if (!isShow()) {
            return;
        }
        // The frame is removed at once with no exit animation, so onDismissed follows onDismissing
        // in this same call; AnyLayer itself animates the dialog out by default before removing it
        // and calling onDismissed.
        for (OnDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissing(this);
        }
        ((ViewGroup) frame.getParent()).removeView(frame);
        for (OnDismissListener l : new ArrayList<>(dismissListeners)) {
            l.onDismissed(this);
        }
    }

    private FrameLayout.LayoutParams contentParams(ViewGroup.LayoutParams old) {
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int w;
        int h;
        if (old != null) {
            w = old.width;
            h = old.height;
        } else if (vertical == Gravity.TOP || vertical == Gravity.BOTTOM || anchor != null) {
            // Sheets along an edge (and popups) span the width when the view brought no size.
            w = ViewGroup.LayoutParams.MATCH_PARENT;
            h = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            w = ViewGroup.LayoutParams.WRAP_CONTENT;
            h = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        FrameLayout.LayoutParams lp = old instanceof ViewGroup.MarginLayoutParams
                ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) old)
                : new FrameLayout.LayoutParams(w, h);
        lp.width = w;
        lp.height = h;
        // A popup's content hangs from the top of its frame, which starts below the anchor.
        lp.gravity = anchor != null
                ? Gravity.TOP | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                : gravity;
        return lp;
    }

    private Frame frame(Context ctx) {
        if (frame == null) {
            frame = new Frame(ctx, this);
        }
        return frame;
    }

    private Activity activity() {
        Activity a = findActivity(context);
        if (a == null && anchor != null) {
            a = findActivity(anchor.getContext());
        }
        if (a == null && content != null) {
            a = findActivity(content.getContext());
        }
        if (a == null) {
            throw new IllegalStateException(
                    "AnyLayer: no activity to show over; pass one to AnyLayer.dialog(context) or use a content view made from one");
        }
        return a;
    }

    private static Activity findActivity(Context c) {
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = c instanceof ContextWrapper ? ((ContextWrapper) c).getBaseContext() : null;
        }
        return null;
    }

    /** The full-size frame: eats touches outside the content (dismissing if allowed) and the back key. */
    private static final class Frame extends FrameLayout {
        private final Layer layer;
        private boolean downOutside;

        Frame(Context context, Layer layer) {
            super(context);
            this.layer = layer;
            setFocusable(true);
            setFocusableInTouchMode(true);
            setClickable(true);
            setBackgroundColor(Color.TRANSPARENT);
        }

        private boolean outsideContent(float x, float y) {
            View c = layer.content;
            return c == null || x < c.getLeft() || x >= c.getRight() || y < c.getTop() || y >= c.getBottom();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downOutside = outsideContent(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    if (downOutside && outsideContent(event.getX(), event.getY())
                            && layer.cancelableOnTouchOutside) {
                        layer.dismiss();
                    }
                    downOutside = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    downOutside = false;
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && layer.cancelableOnClickKeyBack) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    layer.dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
