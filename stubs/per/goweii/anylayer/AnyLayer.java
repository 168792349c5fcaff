/*
 * Collects settings through chained setters on one instance. show() then inflates the layout into
 * a full-screen coloured FrameLayout inside a translucent Dialog, sets the content's gravity,
 * wires the click listeners and runs the data binders before showing the dialog. Tapping the
 * backdrop or pressing back dismisses the layer when the matching flags allow. dismiss() plays the
 * out-animator first, and the dismissing flag drops repeat calls until that animator ends. getView
 * works only after show() has inflated the content.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for AnyLayer: a full-screen transparent Dialog; its coloured root holds the content at its gravity. */
public class AnyLayer {
    private final Context context;
    private final List<IDataBinder> binders = new ArrayList<>();
    private final Map<Integer, OnLayerClickListener> clicks = new LinkedHashMap<>();
    private int layoutId, backgroundColor, gravity = -1;
    private boolean outsideCancel = true, backCancel = true, dismissing;
    private IAnim anim;
    private OnVisibleChangeListener visibleListener;
    private Dialog dialog;
    private View content;

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface OnVisibleChangeListener {
        void onShow(AnyLayer anyLayer);

        void onDismiss(AnyLayer anyLayer);
    }

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancel) {
        outsideCancel = cancel;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancel) {
        backCancel = cancel;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    /** Content gravity; without it the layout's own layout_gravity, else CENTER. */
    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(IAnim anim) {
        this.anim = anim;
        return this;
    }

    public AnyLayer bindData(IDataBinder binder) {
        binders.add(binder);
        return this;
    }

    public AnyLayer onClick(int id, OnLayerClickListener listener) {
        clicks.put(id, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int id, OnLayerClickListener listener) {
        return onClick(id, (layer, v) -> {
            if (listener != null) listener.onClick(layer, v);
            dismiss();
        });
    }

    public AnyLayer onClickToDismiss(int id) {
        return onClickToDismiss(id, null);
    }

    public AnyLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleListener = listener;
        return this;
    }

    public <V extends View> V getView(int id) {
        return content.findViewById(id);
    }

    public void show() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        root.setOnClickListener(v -> {
            if (outsideCancel) dismiss();
        });
        content = LayoutInflater.from(context).inflate(layoutId, root, false);
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (gravity != -1) params.gravity = gravity;
        else if (params.gravity == -1) params.gravity = Gravity.CENTER;
        root.addView(content);
        for (Map.Entry<Integer, OnLayerClickListener> click : clicks.entrySet()) {
            content.findViewById(click.getKey()).setOnClickListener(v -> click.getValue().onClick(this, v));
        }
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setCancelable(backCancel);
        dialog.setOnShowListener(d -> {
            Animator in = anim == null ? null : anim.inAnim(content);
            if (in != null) in.start();
            if (visibleListener != null) visibleListener.onShow(this);
        });
        dialog.setOnDismissListener(d -> {
            if (visibleListener != null) visibleListener.onDismiss(this);
        });
        for (IDataBinder binder : binders) binder.bind(this);
        dialog.show();
    }

    /** Runs the out-animator, if any, then closes the dialog. */
    public void dismiss() {
        if (!isShow() || dismissing) return;
        Animator out = anim == null ? null : anim.outAnim(content);
        if (out == null) {
            dialog.dismiss();
            return;
        }
        dismissing = true;
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                dialog.dismiss();
            }
        });
        out.start();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
