// Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), which the
// registry doesn't serve: only the members the app calls. It darkens the window but for its
// target and shows its text beside the target until a tap dismisses it.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private final Activity activity;
    private final TextView content;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private View target;
    private int delay;
    private boolean dismissOnTouch;
    private Runnable onDismiss;

    private MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        paint.setColor(0xCC000000);
        path.setFillType(Path.FillType.EVEN_ODD);
        content = new TextView(activity);
        content.setTextColor(0xFFFFFFFF);
        content.setTextSize(18f);
        content.setPadding(32, 32, 32, 32);
        content.setOnClickListener(v -> dismiss());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (dismissOnTouch)
                dismiss();
        });
    }

    void show(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        // After the delay the view is added in one step, with no fade-in. The library fades its
        // showcase in.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing())
                ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }, delay);
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        onDismiss.run();
    }

    private int[] targetBounds() {
        int[] self = new int[2], other = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(other);
        int left = other[0] - self[0], top = other[1] - self[1];
        return new int[]{left, top, left + target.getWidth(), top + target.getHeight()};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] bounds = targetBounds();
        // The text goes below a target in the upper half of the window, above one in the lower.
        content.setY(bounds[1] + bounds[3] < getHeight() ? bounds[3] : bounds[1] - content.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] bounds = targetBounds();
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The even-odd fill cuts the target's rectangle out of the dimmed window. The library's
        // default highlight around a target is a circle, not this rectangle.
        path.addRect(bounds[0], bounds[1], bounds[2], bounds[3], Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(int contentText) {
            view.content.setText(contentText);
            return this;
        }

        /** Milliseconds to wait before showing. */
        public Builder setDelay(int delay) {
            view.delay = delay;
            return this;
        }

        /** Whether a tap anywhere dismisses; a tap on the text always does. */
        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
